/*
 * Response envelope: success flag, error code and message, plus a body holding one
 * AnsRedPacketBean.
 */
package com.jalratra.yishop.api.bean.app;

import lombok.Data;

/**
 * 拆红包bean
 */
@Data
public class ChaiRedPacketBean {

    private boolean success;
    private Integer errno;
    private String errmsg;
    private BodyBean body;

    @Data
    public static class BodyBean {

        private AnsRedPacketBean ansRedPacket;

    }
}
