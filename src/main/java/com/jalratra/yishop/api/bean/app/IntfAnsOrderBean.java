package com.jalratra.yishop.api.bean.app;

import java.io.Serializable;
import java.util.List;

import lombok.Data;

/**
 * 需求说明：订单 bean类
 *
 */
@Data
public class IntfAnsOrderBean implements Serializable {
    /**
     * ID
     */
    private String id;

    /**
     * 订单号
     */
    private String orderNo;

    /**
     * 商品订单状态
     */
    private String orderStatus;

    /**
     * 商品订单金额
     */
    private String cpAmount;

    /**
     * 订单售后金额
     */
    private String afterAmount;

    /**
     * 下单时间
     */
    private String orderTime;

    /**
     * 订单类型
     */
    private String orderType;


    /**
     * 订单明细
     */
    private List<ApiOrderDetailsListBean> apiOrderDetailsList;
}
