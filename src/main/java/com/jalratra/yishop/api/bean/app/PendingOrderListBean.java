/*
 * Holds one pending order with its discount amounts, pay price, points, status and line items;
 * Lombok @Data generates the accessors.
 */
package com.jalratra.yishop.api.bean.app;

import java.io.Serializable;
import java.util.List;

import lombok.Data;

public @Data class PendingOrderListBean implements Serializable
{
    private String id;
    private Boolean isNewRecord;
    private String remarks;
    private Object createDate;
    private Object updateDate;
    private Object startDate;
    private Object endDate;
    private Double memberDiscount;
    private Double redPacketDiscount;
    private Double couponDiscount;
    private Double payPrice;
    private Double usePoints;
    private String custId;
    /**
     * Primitive long, so a missing value reads as 0, not null, unlike the boxed Double fields.
     */
    private long submitTime;
    private String status;
    private List<SubmitOrderListBean> list;
}
