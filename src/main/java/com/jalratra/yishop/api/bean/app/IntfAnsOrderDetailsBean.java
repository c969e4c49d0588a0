package com.jalratra.yishop.api.bean.app;

import java.io.Serializable;

import lombok.Data;

/**
 * 需求说明：订单明细 Bean类
 */
@Data
public class IntfAnsOrderDetailsBean implements Serializable {

    /**
     * ID
     */
    private String id;

    /**
     * 商品 ID
     */
    private Integer goodsId;

    /**
     * 商品 名称
     */
    private String goodsName;

    /**
     * 商品 价格
     */
    private String unitPrice;

    /**
     * 商品 数量
     */
    private String purchaseNumber;

    /**
     * 商品 金额
     */
    private String sumAmount;

    /**
     * 商品 实际付款
     */
    private String cpAmount;

    /**
     * 商品 售后金额
     */
    private String afterAmount;

    /**
     * 商品 图片
     */
    private String goodsThumb;
}
