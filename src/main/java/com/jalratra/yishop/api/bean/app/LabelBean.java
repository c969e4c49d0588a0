/*
 * Holds a success flag, numeric code, message and a nested keyword body; Lombok @Data generates
 * accessors.
 */
package com.jalratra.yishop.api.bean.app;

import java.util.List;

import lombok.Data;

@Data
public class LabelBean {

    private String errmsg;
    private boolean success;
    private Integer errno;
    private BodyBean body;

    @Data
    public static class BodyBean {

        /**
         * A single keyword, typed like each hot-list entry.
         */
        private HotKeywordListBean defaultKeyword;
        private List<HotKeywordListBean> hotKeywordList;
        private List<HistoryKeywordListBean> historyKeywordList;
    }
}
