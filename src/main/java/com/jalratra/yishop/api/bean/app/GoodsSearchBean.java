/*
 * Response envelope holding a success flag, an error number and message, and a body that wraps an
 * ActivityListDataBean list.
 */
package com.jalratra.yishop.api.bean.app;

import java.util.List;

import lombok.Data;

@Data
public class GoodsSearchBean {

    private boolean success;
    private Integer errno;
    private String errmsg;
    private BodyBean body;

    @Data
    public static class BodyBean {
        /**
         * Lombok names the accessors getActivityListData and setActivityListData.
         */
        private List<ActivityListDataBean> ActivityListData;
    }
}
