/*
 * Holds one marketing activity record as a data bean whose accessors and equality methods come
 * from Lombok @Data.
 */
package com.jalratra.yishop.api.bean.app;

import lombok.Data;

/**
 * 营销活动
 */
@Data
public class EcActivityBean {
    private String id;
    private Boolean isNewRecord;
    private String remarks;
    private Object createDate;
    private Object updateDate;
    private String actCall;
    private String actStyle;
    private String position;
    private Integer showSort;
    private String actName;
    private String actUrl;
    private String actLogo;
    /**
     * The time and date fields are typed Object, so any value a caller sets is stored without
     * conversion.
     */
    private Object startTime;
    private Object endTime;
    private String actDetails;
    private Boolean enableFlag;
    private String releaseBy;
    private Object releaseDate;
}
