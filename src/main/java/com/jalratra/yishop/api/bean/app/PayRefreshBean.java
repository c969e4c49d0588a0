/*
 * Mirrors a JSON response with a success flag, error number and message, whose body nests one
 * AnsChargeTransBean under ansChargeTrans; Lombok @Data generates the accessors.
 */
package com.jalratra.yishop.api.bean.app;

import lombok.Data;

public @Data class PayRefreshBean
{
    /**
     * success : true
     * errno : 0
     * errmsg : 成功
     * body : {"ansChargeTrans":{}}
     */

    private boolean success;
    private Integer errno;
    private String errmsg;
    private BodyBean body;

    public static @Data class BodyBean
    {
        /**
         * ansChargeTrans : {}
         */

        private AnsChargeTransBean ansChargeTrans;
    }
}
