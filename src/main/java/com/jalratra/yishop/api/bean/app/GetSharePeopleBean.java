/*
 * Response envelope with a success flag, error number and message, plus a body whose invitees and
 * points values are kept as strings.
 */
package com.jalratra.yishop.api.bean.app;

import lombok.Data;

@Data
public class GetSharePeopleBean {

    private boolean success;
    private Integer errno;
    private String errmsg;
    private BodyBean body;


    @Data
    public static class BodyBean {

        private String invitees;
        private String points;
    }
}
