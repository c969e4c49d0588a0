/*
 * Lombok-generated accessors hold a status response: a success flag, an error code and message,
 * and a nested membership body.
 */
package com.jalratra.yishop.api.bean.app;

import lombok.Data;

/**
 * 类介绍 : 付费会员卡状态
 */
@Data
public class VipCardStatueBean {

    private boolean success;
    private Integer errno;
    private String errmsg;
    private BodyBean body;

    @Data
    public static class BodyBean {

        private String memberStatus;
        /**
         * Typed Object, so any value shape is accepted here.
         */
        private Object endTime;
        private AnsQueenMemberInfoBean ansQueenMemberInfo;


    }
}
