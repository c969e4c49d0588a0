/*
 * Serializable record of one charge entry, with Lombok @Data generating accessors, equals,
 * hashCode and toString.
 */
package com.jalratra.yishop.api.bean.app;

import java.io.Serializable;

import lombok.Data;

/**
 * 皇家财富UI对象
 *
 */
@Data
public class QueenChargeRecordsBean implements Serializable {

    private String id;
    private Boolean isNewRecord;
    private String remarks;
    /**
     * These date fields are typed Object, so callers must check the runtime type before use.
     */
    private Object createDate;
    private Object updateDate;
    private Object startDate;
    private Object endDate;
    private String custId;
    private String rechargeConsume;
    private Integer giftAmount;
    private String businessId;
    private String chargeMethod;
    private String chargeTrans;
    /**
     * The amount is a Double, unlike the Integer giftAmount.
     */
    private Double chargeAmount;
    private String chargeDate;
    private String recordsStatus;
    private String rechargeRate;


}
