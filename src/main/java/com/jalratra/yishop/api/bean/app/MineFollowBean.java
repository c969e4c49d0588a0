/*
 * Lombok response envelope for subscriptions: success flag, error number and message, and a body
 * holding a total and entry list.
 */
package com.jalratra.yishop.api.bean.app;

import java.util.List;

import lombok.Data;

/**
 * Notes: 我的 -> 我的订阅
 *
 */
@Data
public class MineFollowBean {

    private boolean success;
    private Integer errno;
    private String errmsg;
    private BodyBean body;

    @Data
    public static class BodyBean {

        private Integer total;
        /**
         * Lombok derives getCommentsListData and setCommentsListData from this capitalised field
         * name.
         */
        private List<FollowCommentsListDataBean> CommentsListData;

    }
}
