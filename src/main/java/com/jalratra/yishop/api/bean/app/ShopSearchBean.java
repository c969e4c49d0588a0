/*
 * Response envelope with a success flag, error code and message, whose body carries a list of shop
 * entries.
 */
package com.jalratra.yishop.api.bean.app;

import java.util.List;

import lombok.Data;

@Data
public class ShopSearchBean {

    private boolean success;
    private Integer errno;
    private String errmsg;
    private BodyBean body;

    @Data
    public static class BodyBean {

        private List<ShopListDataBean> ShopListData;

    }
}
