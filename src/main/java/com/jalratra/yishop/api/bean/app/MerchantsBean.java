/*
 * Holds a response envelope made of a success flag, an error number and message, and a body.
 */
package com.jalratra.yishop.api.bean.app;

import java.util.List;

import lombok.Data;

@Data
public class MerchantsBean {

    private boolean success;
    private Integer errno;
    private String errmsg;
    private BodyBean body;

    @Data
    public static class BodyBean {

        /**
         * Lombok derives getActivityKeysListData and setActivityKeysListData from this capitalised
         * name.
         */
        private List<ActivityKeysListDataBean> ActivityKeysListData;
    }
}
