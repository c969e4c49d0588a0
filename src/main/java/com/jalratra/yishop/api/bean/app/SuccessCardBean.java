/*
 * Result holder with a success flag, error number, message and a nested body whose single field is
 * a String.
 */
package com.jalratra.yishop.api.bean.app;

import lombok.Data;

@Data
public class SuccessCardBean {

    private boolean success;
    private Integer errno;
    private String errmsg;
    private BodyBean body;

    @Data
    public static class BodyBean {

        private String isNeedImgValidateCode;
    }
}
