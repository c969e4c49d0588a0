/*
 * Response envelope with success flag, error code and message, whose body holds one
 * AnsAndroidVersionBean; Lombok generates accessors.
 */
package com.jalratra.yishop.api.bean.app;

import lombok.Data;

/**
 * 检查更新apk bean
 */
@Data
public class CheckApkBean {

    private boolean success;
    private Integer errno;
    private String errmsg;
    private BodyBean body;

    @Data
    public static class BodyBean {

        private AnsAndroidVersionBean ansAndroidVersion;

    }
}
