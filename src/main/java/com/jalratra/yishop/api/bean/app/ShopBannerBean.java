/*
 * Models a shop banner response whose body wraps a ShopListData list of ShopListDataBean entries.
 */
package com.jalratra.yishop.api.bean.app;

import java.util.List;

import lombok.Data;

@Data
public class ShopBannerBean {

    private boolean success;
    private Integer errno;
    private String errmsg;
    private BodyBean body;

    @Data
    public static class BodyBean {
        private List<ShopListDataBean> ShopListData;
    }
}
