/*
 * Response envelope for system messages: success flag, errno and errmsg, with a body holding a
 * total and a message list.
 */
package com.jalratra.yishop.api.bean.app;

import java.util.List;

import lombok.Data;

@Data
public class NewsMessageSystemBean {
    private boolean success;
    private Integer errno ;
    private String errmsg;
    private BodyBean body;

    @Data
    public static class BodyBean {

        private Integer total;
        /**
         * Total is its own field, so it need not match this list's size.
         */
        private List<MessListBean> messList;

    }
}
