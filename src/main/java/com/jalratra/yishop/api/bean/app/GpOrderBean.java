/*
 * Holds one order record as a serializable data bean with no behaviour of its own, carrying
 * identity, order, payment, refund, group and shop fields for transfer between layers.
 */
package com.jalratra.yishop.api.bean.app;

import java.io.Serializable;

import lombok.Data;

/**
 * Lombok generates getters, setters, equals, hashCode and toString over every field, so adding a
 * field changes equality and printed output.
 */
@Data
public class GpOrderBean implements Serializable {
    /**
     * 编号
     */
    private String id;
    /**
     * Boxed Boolean, so it stays null until set.
     */
    private Boolean isNewRecord;
    /**
     * 备注
     */
    private String remarks;
    /**
     * Typed as Object, so any value type can be stored here; readers must check the runtime type
     * before use.
     */
    private Object createDate;
    private Object updateDate;
    private Object startDate;
    /**
     * Like the three fields above, this accepts any object.
     */
    private Object endDate;
    /**
     * 订单号
     */
    private String orderNo;
    /**
     * 顾客id
     */
    private String custId;
    /**
     * 团ID
     */
    private String groupId;
    /**
     * 团类别
     */
    private String groupType;
    /**
     * 下单时间
     */
    private String orderTime;
    /**
     * 订单金额
     */
    private Double orderAmount;
    /**
     * 支付方式
     */
    private String paymentMethod;
    /**
     * 支付密钥
     */
    private String paymentKeys;
    /**
     * 支付时间
     */
    private String paymentTime;
    /**
     * 订单状态
     */
    private String orderStatus;
    /**
     * 是否退款
     */
    private String ifRefund;
    /**
     * 退款时间
     */
    private String refundTime;
    /**
     * 顾客备注
     */
    private String custRemarks;
    /**
     * 交易流水号
     */
    private String transId;
    /**
     * 二维码
     */
    private String qrcode;
    /**
     * 更新程序
     */
    private String updatePgm;
    /**
     * 是否团长
     */
    private Integer isOwner;
    /**
     * 团活动ID
     */
    private String gpactId;
    /**
     * 参团人数
     */
    private Integer joinNums;
    /**
     * 结束时间
     */
    private String endTimes;
    /**
     * 店铺ID
     */
    private Integer shopId;
}
