/*
 * Response envelope with a success flag, error number and message, whose body carries a single
 * proposal URL string.
 */
package com.jalratra.yishop.api.bean.app;

import lombok.Data;

@Data
public class MineProblemBean {
    private boolean success;
    private Integer errno;
    private String errmsg;
    private BodyBean body;

    @Data
    public static class BodyBean {
        private String proposalUrl;
    }
}
