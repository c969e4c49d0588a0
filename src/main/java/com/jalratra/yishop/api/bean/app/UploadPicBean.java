/*
 * Holds an upload result: a success flag, an error number and message, plus a nested body with an
 * avatar string.
 */
package com.jalratra.yishop.api.bean.app;

import lombok.Data;

@Data
public class UploadPicBean {

    private boolean success;
    private Integer errno;
    private String errmsg;
    private BodyBean body;

    @Data
    public static class BodyBean {
        private String avatar;
    }
}
