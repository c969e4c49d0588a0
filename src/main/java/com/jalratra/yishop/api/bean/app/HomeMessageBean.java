/*
 * Response envelope whose success flag, error number and message wrap a body carrying the
 * message-type list; Lombok @Data supplies the accessors.
 */
package com.jalratra.yishop.api.bean.app;

import java.util.List;

import lombok.Data;

/**
 * 首页资讯平台
 */
@Data
public class HomeMessageBean {

    /**
     * success : true
     * errno : 0
     * errmsg : 请求成功
     */

    private boolean success;
    private Integer errno;
    private String errmsg;
    private BodyBean body;


    @Data
    public static class BodyBean {
        private List<MessageTypeListDataBean> MessageTypeListData;


    }
}
