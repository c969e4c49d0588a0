/*
 * Response envelope whose success flag, error number and message wrap a body whose list holds
 * pinned entries shaped like the sample JSON.
 */
package com.jalratra.yishop.api.bean.app;

import java.util.List;

import lombok.Data;

/**
 * 首页置顶
 */
@Data
public class HomeHeadlinesBean {

    /**
     * success : true
     * errno : 0
     * errmsg : 请求成功
     * body : {"TopListData":[{"D_SEQ":1,"AType":"2","ATitle":"测试测试置顶2","ASubject":"2","AMtri":"<p>2</p>\r\n","ARgTm":"20200908","AUrl":""}]}
     */

    private boolean success;
    private Integer errno;
    private String errmsg;
    private BodyBean body;


    @Data
    public static class BodyBean {
        /**
         * Capitalised to mirror the sample's TopListData key.
         */
        private List<TopListDataBean> TopListData;


    }
}
