/*
 * Response envelope with success, error number and message, plus a body holding one string under
 * custOrderQrGet.
 */
package com.jalratra.yishop.api.bean.app;

import lombok.Data;

@Data
public class GetZxingBean {

    private boolean success;
    private Integer errno;
    private String errmsg;
    private BodyBean body;


    @Data
    public static class BodyBean {

        private String custOrderQrGet;
    }
}
