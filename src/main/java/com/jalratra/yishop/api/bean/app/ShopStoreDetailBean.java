/*
 * Response envelope whose body pairs a follow flag, kept as a string, with one shop's details.
 */
package com.jalratra.yishop.api.bean.app;

import lombok.Data;

@Data
public class ShopStoreDetailBean {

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
