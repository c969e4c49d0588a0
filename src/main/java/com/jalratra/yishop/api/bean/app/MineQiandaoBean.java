/*
 * Same envelope shape, with Lombok generating the accessors; the body's isSignin is kept as a
 * String, not a boolean.
 */
package com.jalratra.yishop.api.bean.app;

import lombok.Data;

@Data
public class MineQiandaoBean {
    private boolean success;
    private Integer errno;
    private String errmsg;
    private BodyBean body;

    @Data
    public static class BodyBean {
        private String isSignin;

    }
}
