/*
 * Wraps a goods response: a success flag, error number and message, and a body holding the
 * activity list.
 */
package com.jalratra.yishop.api.bean.app;

import java.util.List;

import lombok.Data;
import lombok.ToString;

@Data
@ToString
public class GoodsBean {
    /**
     * success : true
     * errno : 0
     * errmsg : string
     * body : {"ActivityListData":[{}]}
     */

    private boolean success;//true,
    private Integer errno;//0,
    private String errmsg;//string,
    private BodyBean body;//{}

    @Data
    @ToString
    public static class BodyBean {
        /**
         * The field name starts uppercase, and Lombok still generates getActivityListData and
         * setActivityListData for it.
         */
        private List<ActivityListDataBean> ActivityListData;
    }
}
