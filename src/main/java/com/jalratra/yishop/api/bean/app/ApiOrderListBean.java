/*
 * Holds one entry of an app order list: nested beans carry the shop's basic data and the order,
 * while the related customer, goods, details and status records travel as plain strings beside
 * their display labels. It has no logic of its own, and the dates are typed Object, so they accept
 * whatever value the serializer supplies.
 */
package com.jalratra.yishop.api.bean.app;

import java.io.Serializable;

import lombok.Data;

/**
 * Lombok generates a getter and setter for every field, plus equals, hashCode and toString over
 * all of them, and the implicit no-argument constructor remains since no field is final.
 */
@Data
public class ApiOrderListBean implements Serializable {
    /**
     * 编号
     */
    private String id;
    /**
     * 是否为新记录
     */
    private Boolean isNewRecord;
    /**
     * 备注信息
     */
    private String remarks;
    /**
     * 创建时间
     */
    private Object createDate;
    /**
     * 更新时间
     */
    private Object updateDate;
    /**
     * 店铺基础信息
     */
    private IntAnsShopBasicBean intfAnsShopBasic;
    /**
     * 订单
     */
    private IntfAnsOrderBean intfAnsOrder;
    /**
     * customer_basic
     */
    private String intfAnsCustBasic;
    /**
     * create_info
     */
    private String intfCpCreateInfo;
    /**
     * 订单状态
     */
    private String orderStatusList;
    /**
     * 订单
     */
    private String ansOrder;
    /**
     * 订单详细信息
     */
    private String ansOrderDetails;
    /**
     * 商品
     */
    private String ecGoodsBasic;
    /**
     * 店铺
     */
    private String ansShopBasic;
    /**
     * 顾客
     */
    private String ansCustBasic;
    /**
     * 支付方式标签
     */
    private String paymentMethodLabel;
    /**
     * 订单状态标签
     */
    private String orderStatusLabel;
    /**
     * 商品类别标签
     */
    private String goodsCateLabel;
    /**
     * 商品类型标签
     */
    private String goodsTypeLabel;
    /**
     * 销售标识标签
     */
    private String saleFlagLabel;
    /**
     * 店铺类别标签
     */
    private String shopCateLabel;
    /**
     * 行业标签
     */
    private String industryCateLabel;
    /**
     * 营业标识标签
     */
    private String businessFlagLabel;
    /**
     * 启用标识标签
     */
    private String enableFlagLabel;

}
