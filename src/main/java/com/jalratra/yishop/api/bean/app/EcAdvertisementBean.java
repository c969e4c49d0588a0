/*
 * Holds one advertisement record as a bean with no logic of its own; Lombok's @Data generates its
 * accessors, equals, hashCode and toString.
 */
package com.jalratra.yishop.api.bean.app;

import lombok.Data;

@Data
public class EcAdvertisementBean {
    private String id;
    private Boolean isNewRecord;
    private String remarks;
    /**
     * Dates are typed Object, so values are stored as given, without parsing or conversion.
     */
    private Object createDate;
    private Object updateDate;
    private String adSource;
    private String adType;
    private String adName;
    private String adUrl;
    private Object startTime;
    private Object endTime;
    private String adContacts;
    private String adTel;
    private String adEmail;
    private String adClicks;
    private Boolean enableFlag;
    private String releaseBy;
    private Object releaseDate;
}
