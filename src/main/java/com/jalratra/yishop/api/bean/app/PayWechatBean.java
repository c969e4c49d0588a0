/*
 * Mirrors a JSON response envelope of success flag, error number and message plus a body; Lombok
 * @Data generates accessors for both classes.
 */
package com.jalratra.yishop.api.bean.app;

import lombok.Data;

public @Data class PayWechatBean
{
    /**
     * success : true
     * errno : 0
     * errmsg : 成功
     * body : {"map":{},"isSuccess":"","outTradeNo":""}
     */

    private boolean success;
    private Integer errno;
    private String errmsg;
    private BodyBean body;

    public static @Data class BodyBean
    {
        /**
         * map : {}
         * isSuccess :
         * outTradeNo :
         */

        private MapBean map;
        /**
         * Kept as a String rather than a boolean, so any check on it must compare text.
         */
        private String isSuccess;
        private String outTradeNo;
    }
}
