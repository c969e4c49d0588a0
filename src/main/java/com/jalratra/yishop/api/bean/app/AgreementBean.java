/*
 * Holds a success flag, an error number and message, and a body holding a protocol.
 */
package com.jalratra.yishop.api.bean.app;

import lombok.Data;

@Data
public class AgreementBean {

    private boolean success;
    private Integer errno;
    private String errmsg;
    private BodyBean body;

    /**
     * Static nested class, so it needs no outer instance and gets its own generated accessors.
     */
    @Data
    public static class BodyBean {

        private ProtocolBean protocol;
    }
}
