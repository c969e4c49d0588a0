/*
 * Carries a success flag, code, message and a body whose single field isExists is a String.
 */
package com.jalratra.yishop.api.bean.app;

import lombok.Data;

@Data
public class LoginThridOpenidBean {

    private boolean success;
    private Integer errno;
    private String errmsg;
    private BodyBean body;

    @Data
    public static class BodyBean {

        private String isExists;
    }
}
