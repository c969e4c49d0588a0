/*
 * Result holder with a success flag, error number, message and a nested body holding one Boolean
 * flag.
 */
package com.jalratra.yishop.api.bean.app;

import lombok.Data;

@Data
public class SuccessBean {

    private boolean success;
    private Integer errno;
    private String errmsg;
    private BodyBean body;

    @Data
    public static class BodyBean {

        private Boolean flag;
    }
}
