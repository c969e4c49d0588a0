/*
 * Carries one order's details for the app: parties, times, price as text, status label and goods
 * lines; Lombok @Data generates accessors, equals, hashCode and toString, so the class holds no
 * logic.
 */
package com.jalratra.yishop.api.bean.app;

import java.util.List;

import lombok.Data;

@Data
public class OrderDetailsDataBean {


    private Integer id;
    private Long userId;
    private String orderSn;
    private Integer orderType;
    private String createTime;
    private String confirmTime;
    private String endTime;
    private String preBeginDate;
    private String preEndDate;
    private Integer shipperId;
    private String shipper;
    private String shipperMobile;
    private String shipperAddress;
    private Integer consigneeId;
    private String consignee;
    private String consigneeMobile;
    private String consigneeAddress;
    private String orderPrice;
    private String message;
    private String statusStr;
    private List<ScpOrderGoodsBean> orderGoodsList;
    /**
     * Typed as Object, so any value fits here; readers must know its actual shape.
     */
    private Object handleOption;

}
