/*
 * Lombok response envelope for the collection list: success flag, error number and message, and a
 * body with total and entries.
 */
package com.jalratra.yishop.api.bean.app;

import java.util.List;

import lombok.Data;

/**
 * Notes: 我的 -> 我的收藏
 *
 */
@Data
public class MineCollectionListBean {

    private boolean success;
    private Integer errno;
    private String errmsg;
    private BodyBean body;

    @Data
    public static class BodyBean {

        /**
         * Total is set independently of the list, so it may describe more entries than one page
         * holds.
         */
        private Integer total;
        private List<CollectListDataBean> collectListData;

    }
}
