/*
 * Lombok-generated accessors hold a response with a success flag, an error code and message, and a
 * body with one content string.
 */
package com.jalratra.yishop.api.bean.app;

import lombok.Data;

/**
 * 类介绍 : 获取网页内容
 */
@Data
public class WebDetailBean {

    private boolean success;
    private Integer errno;
    private String errmsg;
    private BodyBean body;

    @Data
    public static class BodyBean {

        private String content;

    }
}
