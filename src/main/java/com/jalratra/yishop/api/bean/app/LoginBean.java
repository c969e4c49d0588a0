/*
 * Carries a success flag, code and message, plus a body with a token, user id and customer record.
 */
package com.jalratra.yishop.api.bean.app;

import lombok.Data;

@Data
public class LoginBean {

    private boolean success;
    private Integer errno;
    private String errmsg;
    private BodyBean body;

    @Data
    public static class BodyBean {

        private AnsCustBasicBean ansCustBasic;
        private String token;
        private String userId;
    }
}
