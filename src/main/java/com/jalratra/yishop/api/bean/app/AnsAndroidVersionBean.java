/*
 * Plain data holder for an Android app version record; Lombok @Data generates the getters,
 * setters, equals, hashCode and toString, so the class has no logic.
 */
package com.jalratra.yishop.api.bean.app;

import lombok.Data;

@Data
public class AnsAndroidVersionBean {
    private String id;
    private Boolean isNewRecord;
    private String remarks;
    private Object createDate;
    private Object updateDate;
    private Object startDate;
    private Object endDate;

    private String versionNo;
    private String updateContent;
    private String downloadUrl;
    /**
     * Stored as a String, not a Boolean, so callers compare text values to decide whether an
     * update is forced.
     */
    private String forceUpdate;
    private String appFlag;

    private String endDateString;
}
