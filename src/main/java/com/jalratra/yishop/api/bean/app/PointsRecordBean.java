/*
 * Holds one points-mall record as plain data, with Lombok @Data generating accessors, equals,
 * hashCode and toString.
 */
package com.jalratra.yishop.api.bean.app;

import lombok.Data;

/**
 * 积分商城记录实体
 */
@Data
public class PointsRecordBean {

    private String id;
    private Boolean isNewRecord;
    private String remarks;
    private Object createDate;
    private Object updateDate;
    private Object startDate;
    private Object endDate;
    /**
     * The nested record details stay null until set.
     */
    private EcPointsRecordsBean ecPointsRecords;
    private String ansShopBasic;
    private String searchDayFrom;
    private String searchDayTo;


}
