/*
 * Response envelope whose body carries temporary access credentials: key id, key secret, security
 * token and an expiration kept as a plain string.
 */
package com.jalratra.yishop.api.bean.app;

import lombok.Data;

@Data
public class OSSRespContent {
    private boolean success;
    private Integer errno ;
    private String errmsg;
    private BodyEntity body;

    @lombok.Data
    public static class BodyEntity {

        private String accessKeyId;
        private String accessKeySecret;
        private String securityToken;
        private String expiration;

    }
}
