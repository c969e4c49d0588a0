/*
 * Lombok response envelope for points records: success flag, error number and message, and a body
 * pairing a total with the record list.
 */
package com.jalratra.yishop.api.bean.app;

import java.util.List;

import lombok.Data;

/**
 * Notes: 我的 -> 我的积分记录
 *
 */
@Data
public class MineBeanByTimeBean {

    private boolean success;
    private Integer errno;
    private String errmsg;
    private BodyBean body;

    @Data
    public static class BodyBean {

        /**
         * Total is carried as its own field and is not computed from the list size here.
         */
        private Integer total;
        private List<PointsRecordBean> pointsRecord;

    }
}
