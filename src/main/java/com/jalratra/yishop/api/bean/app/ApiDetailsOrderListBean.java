/*
 * Lombok data holder for one detail row that mixes text-typed price fields with Double amount
 * fields; @Data generates accessors and value-based equals and hashCode.
 */
package com.jalratra.yishop.api.bean.app;

import lombok.Data;

@Data
public class ApiDetailsOrderListBean {
    private Integer goodsId;
    private String goodsName;
    /**
     * The unit price, quantity and sum are Strings, so this bean does no arithmetic or format
     * checking on them.
     */
    private String unitPrice;
    private String purchaseNumber;
    private String sumAmount;
    private Double cpAmount;
    private Double discountAmount;
    private Integer usePoints;
    private Double afterAmount;
    private String consumeQrcode;
    private String detailsRemarks;
    private String detailsStatus;
    private String goodsThumb;
    private Double memberDiscount;
    private Double redPacketDiscount;
    private Double couponDiscount;
}
