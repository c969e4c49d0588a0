/*
 * Holds one order and its goods lines as a mutable Lombok @Data bean with no logic of its own.
 */
package com.jalratra.yishop.api.bean;

import java.util.List;

import lombok.Data;

@Data
public class OrderBean {
    private Integer id;

    private String orderSn;

    private Integer orderType;

    /**
     * Times, like the price below, are plain strings, so nothing here parses or checks their
     * format.
     */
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

    private String group;

    private String goods;

    /**
     * Generated equals compares this list element by element, so order counts.
     */
    private List<OrderGoodsBean> orderGoodsList;

    private Object handleOption;
}
