/*
 * Serializable points record whose Lombok accessors, equals, hashCode and toString cover every
 * field, from identifiers and direction to charged points, status and a summed total.
 */
package com.jalratra.yishop.api.bean.app;

import java.io.Serializable;

import lombok.Data;

@Data
public class PointsChargeSumByMonthBean implements Serializable {

    private String id;

    private Boolean isNewRecord;

    private String remarks;

    private Object createDate;

    private Object updateDate;

    private Object startDate;

    private Object endDate;

    private String custId;

    private String pointsBusiness;

    private String inOut;

    private String businessId;

    /**
     * Point amounts and the charge date are held as text, so callers must parse them before
     * arithmetic, totals or ordering.
     */
    private String chargePoints;

    private String chargeDate;

    private String recordsStatus;

    private String sumPoints;


}
