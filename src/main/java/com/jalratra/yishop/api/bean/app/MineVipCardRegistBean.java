package com.jalratra.yishop.api.bean.app;

import lombok.Data;

@Data
public class MineVipCardRegistBean {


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

    /**
     * Static so it can be created without an outer MineVipCardRegistBean instance.
     */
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
