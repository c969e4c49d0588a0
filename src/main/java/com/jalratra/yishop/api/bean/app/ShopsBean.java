/*
 * Result holder: success flag, error number and message, and a body carrying a shop list.
 */
package com.jalratra.yishop.api.bean.app;

import java.util.List;

import lombok.Data;

@Data
public class ShopsBean {

    private boolean success;
    private Integer errno;
    private String errmsg;
    private BodyBean body;

    @Data
    public static class BodyBean {
        private List<ShopListDataBean> ShopListData;

    }
}
