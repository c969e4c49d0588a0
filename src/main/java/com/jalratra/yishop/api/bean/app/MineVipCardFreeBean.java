package com.jalratra.yishop.api.bean.app;

import lombok.Data;

/**
 * Same shape as MineVipCardRegistBean. A missing success key reads as false, but a missing errno
 * stays null.
 */
@Data
public class MineVipCardFreeBean {


    /**
     * success : true
     * errno : 0
     * errmsg : 签到成功
     * body : {"status":"redPacket","givenDays":0,"remarks":"签到12"}
     */

    private boolean success;
    private Integer errno;
    private String errmsg;
    private BodyBean body;

    @Data
    public static class BodyBean {
        /**
         * status : redPacket
         * givenDays : 0
         * remarks : 签到12
         */

        private String status;
        private Integer givenDays;
        private String remarks;
    }
}
