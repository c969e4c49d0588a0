/*
 * Pay-now response; it and its nested body are Serializable, and the body carries the aliPayResult
 * string and transId.
 */
package com.jalratra.yishop.api.bean.app;

import java.io.Serializable;

import lombok.Data;

/**
 * 立即支付 返回的 bean
 */
@Data
public class PayInBean implements Serializable {

    private boolean success;
    private Integer errno;
    private String errmsg;
    private BodyBean body;

    @Data
    public static class BodyBean implements Serializable {

        private String aliPayResult;
        private String transId;

    }
}
