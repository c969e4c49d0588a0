/*
 * Response envelope with a success flag, an error number and message, and a body holding a list of
 * message entries.
 */
package com.jalratra.yishop.api.bean.app;

import java.util.List;

import lombok.Data;

@Data
public class MessageListBean {

    private boolean success;
    private Integer errno;
    private String errmsg;
    private BodyBean body;

    @Data
    public static class BodyBean {

        private List<MessageListDataBean> MessageListData;
    }
}
