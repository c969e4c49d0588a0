package com.jalratra.yishop.api.bean.app;

import lombok.Data;

public @Data class PayPurchaseBean
{
    /**
     * cpMethod : 支付方式
     * cpId : 支付记录ID
     * cpName : 商品名
     * cpMoney : 支付金额
     */

    private String cpMethod;
    private String cpId;
    private String cpName;
    /**
     * The amount is held as text, so no numeric range or format is enforced here.
     */
    private String cpMoney;
}
