/*
 * Lombok @Data generates accessors, equals and hashCode for one card purchase record: customer,
 * days, charge details, status and contact fields.
 */
package com.jalratra.yishop.api.bean.app;

import lombok.Data;

@Data
public class VipCardRecordsListBean {

    private String id;
    private Boolean isNewRecord;
    private String remarks;
    /**
     * These three dates are typed Object, so values are stored without conversion.
     */
    private Object createDate;
    private Object updateDate;
    private Object startDate;
    private Object endDate;
    private String custId;
    private Integer purchaseDays;
    private String activityType;
    private Integer givenDays;
    private String businessId;
    private String chargeMethod;
    private String chargeTrans;
    /**
     * Boxed Double, so an absent amount stays null rather than zero.
     */
    private Double chargeAmount;
    private String chargeDate;
    private String recordsStatus;
    private String ismember;
    private String userName;
    private String mobile;
    private Integer countDay;
    /**
     * beginTime is a String while endTime is an Object, so the two bounds are not typed alike.
     */
    private String beginTime;
    private Object endTime;
}
