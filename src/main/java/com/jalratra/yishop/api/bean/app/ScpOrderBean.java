/*
 * Holds one order for transfer; Lombok @Data generates getters, setters, equals, hashCode and
 * toString, and each goods line sits in orderGoodsList as a ScpOrderGoodsBean.
 */
package com.jalratra.yishop.api.bean.app;

import java.util.List;

import lombok.Data;

@Data
public class ScpOrderBean {
    private Integer id;
    private String orderSn;
    private Integer orderType;
    private String createTime;
    private String confirmTime;
    private String endTime;
    private String preBeginDate;
    private String preEndDate;
    // 供应商
    private Integer shipperId;
    private String shipper;
    private String shipperMobile;
    private String shipperAddress;
    // 采购方
    private Integer consigneeId;
    private String consignee;
    private String consigneeMobile;
    private String consigneeAddress;

    /**
     * Price is kept as text here, unlike the BigDecimal price on each goods line.
     */
    private String orderPrice;
    private String message;

    private String statusStr;
    private List<ScpOrderGoodsBean> orderGoodsList;
    private Object handleOption;
}
