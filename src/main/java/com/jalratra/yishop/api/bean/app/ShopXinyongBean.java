/*
 * Response envelope with success flag, error code and message, whose body wraps one shop-score
 * object.
 */
package com.jalratra.yishop.api.bean.app;

import lombok.Data;

@Data
public class ShopXinyongBean {

    private boolean success;
    private Integer errno;
    private String errmsg;
    private BodyBean body;


    @Data
    public static class BodyBean {

        private ApiShopScoreGetBean apiShopScoreGet;
    }
}
