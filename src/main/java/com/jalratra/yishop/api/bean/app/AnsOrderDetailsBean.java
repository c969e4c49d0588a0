/*
 * Holds one order line-item record as plain fields, with Lombok's @Data generating getters,
 * setters, equals, hashCode and toString.
 */
package com.jalratra.yishop.api.bean.app;

import lombok.Data;

/**
 * 订单明细表的实体
 */
@Data
public class AnsOrderDetailsBean {

    private String id;

    private Boolean isNewRecord;

    private String remarks;

    private Object createDate;

    private Object updateDate;

    private String orderId;

    private Integer goodsId;

    private String goodsName;

    private Double unitPrice;

    /**
     * Primitive int, so an unset quantity reads as 0 rather than null, unlike the boxed numeric
     * fields around it.
     */
    private int purchaseNumber;

    private Double sumAmount;

    private String cpAmount;

    private String discountAmount;

    private String usePoints;

    private String afterAmount;

    private String consumeQrcode;

    private String detailsRemarks;

    private String detailsStatus;

    private String updatePgm;

}
