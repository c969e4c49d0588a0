/*
 * Lombok-backed response for a payment submission: a status flag, error code and message, plus a
 * body.
 */
package com.jalratra.yishop.api.bean.app;

import lombok.Data;

/**
 * 提交支付返回的数据返回对象
 *
 */
@Data
public class QueenPayBean {

    private boolean success;
    private Integer errno;
    private String errmsg;
    private BodyBean body;


    @Data
    public static class BodyBean {

        /**
         * The payment status fields are strings, not booleans.
         */
        private String outTradeNo;
        private String isSuccess;
        private String transStatus;
    }
}
