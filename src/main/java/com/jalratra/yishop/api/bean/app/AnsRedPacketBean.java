/*
 * Mutable holder for one red packet record's fields, with Lombok generating accessors, toString
 * and equality.
 */
package com.jalratra.yishop.api.bean.app;

import lombok.EqualsAndHashCode;
import lombok.Getter;
import lombok.Setter;
import lombok.ToString;

/**
 * Lombok derives equals and hashCode from every field, nulls included, so instances match only
 * when all fields match.
 */
@Getter
@Setter
@ToString
@EqualsAndHashCode
public class AnsRedPacketBean {
    private String id;
    private Boolean isNewRecord;
    private String remarks;
    /**
     * The date-like fields are typed Object, so their getters return whatever was assigned,
     * unconverted.
     */
    private Object createDate;
    private Object updateDate;
    private Object startDate;
    private Object endDate;
    private String redPacketName;
    private Object getTimeFrom;
    private Object getTimeEnd;
    private Object useTimeFrom;
    private Object useTimeEnd;
    private Integer userType;
    private Integer platformType;
    private Integer createType;
    private String activityRule;
    private String redPacketTemplate;
    private String templateHeadTitle;
    private String templateButtonTitle;
    private String templateClickTrigger;
    private Boolean templateIfOpen;
    private String openHeadTitle;
    private String openBottomTitle;
    private String openButtonTitle;
    private String openClickTrigger;
    private Boolean enableFlag;
    /**
     * Money amounts are strings, so arithmetic or comparison needs parsing first.
     */
    private String maxMoney;
    private String redPacketMoney;
}
