/*
 * Mirrors a JSON response whose body reports whether something exists as an integer flag; Lombok
 * @Data generates accessors, equals, hashCode and toString.
 */
package com.jalratra.yishop.api.bean.app;

import lombok.Data;

public @Data class PayPassCheckBean
{
    /**
     * success : true
     * errno : 0
     * errmsg : 成功
     * body : {"isExists":0}
     */

    private boolean success;
    private Integer errno;
    private String errmsg;
    private BodyBean body;

    public static @Data class BodyBean
    {
        /**
         * isExists : 0
         */

        private Integer isExists;
    }
}
