/*
 * Plain data for one top entry: type, name, URL, start and end times, clicks, details, enable flag
 * and release info; Lombok's @Data generates accessors, equals, hashCode and toString.
 */
package com.jalratra.yishop.api.bean.app;

import lombok.Data;

@Data
public class EcTopBean {
    private String id;
    private Boolean isNewRecord;
    private String remarks;
    private Object createDate;
    private Object updateDate;
    private String topType;
    private String topName;
    private String topUrl;
    private Object startTime;
    private Object endTime;
    private String topClicks;
    private String topTetails;
    private Boolean enableFlag;
    private String releaseBy;
    private Object releaseDate;
}
