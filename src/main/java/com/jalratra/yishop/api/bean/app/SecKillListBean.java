/*
 * Response envelope: success flag, error code and message, plus a body.
 */
package com.jalratra.yishop.api.bean.app;

import java.util.List;

import lombok.Data;

/**
 * 软件专享价列表的数据实体
 */
@Data
public class SecKillListBean {
    private boolean success;
    private Integer errno;
    private String errmsg;
    private BodyBean body;

    @Data
    public static class BodyBean {
        /**
         * Body carries the entries as an ApiSecKillListBean list.
         */
        private List<ApiSecKillListBean> list;
    }
}
