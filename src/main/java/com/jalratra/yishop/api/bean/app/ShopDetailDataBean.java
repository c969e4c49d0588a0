/*
 * Shop detail response: the body holds the ApiShopBean plus an ifFollow flag kept as a String.
 */
package com.jalratra.yishop.api.bean.app;

import lombok.Data;

@Data
public class ShopDetailDataBean {

    private boolean success;
    private Integer errno;
    private String errmsg;
    private BodyBean body;

    @Data
    public static class BodyBean {

        private String ifFollow;
        private ApiShopBean apiShop;

    }
}
