/*
 * Response envelope with a success flag, error code and message, whose body wraps one goods-score
 * object.
 */
package com.jalratra.yishop.api.bean.app;

import lombok.Data;

@Data
public class ShopScoreBean {

    private boolean success;
    private Integer errno;
    private String errmsg;
    private BodyBean body;

    @Data
    public static class BodyBean {

        private ApiGoodsScoreGetBean apiGoodsScoreGet;
    }
}
