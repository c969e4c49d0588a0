/*
 * Response envelope for a purchase check, with a success flag, error number and message, and a
 * body holding a string checkFlag.
 */
package com.jalratra.yishop.api.bean.app;

import lombok.Data;

/**
 * 购买校验结果实体
 */
@Data
public class PurchaseCheckBean {

    private boolean success;
    private Integer errno;
    private String errmsg;
    private BodyBean body;

    @Data
    public static class BodyBean {

        private String checkFlag;

    }
}
