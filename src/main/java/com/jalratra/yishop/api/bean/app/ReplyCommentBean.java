/*
 * Response envelope with a success flag, error number and message, and a body wrapping a list of
 * appraise reply beans.
 */
package com.jalratra.yishop.api.bean.app;

import java.util.List;

import lombok.Data;

@Data
public class ReplyCommentBean {

    private boolean success;
    private Integer errno;
    private String errmsg;
    private BodyBean body;

    /**
     * Static, so it can be created without an outer instance.
     */
    @Data
    public static class BodyBean {
        private List<ApiEcAppraiseReplyListBean> apiEcAppraiseReplyList;

    }
}
