/*
 * Order detail response envelope with success flag, errno and errmsg, whose body groups the order
 * details, the goods carry data and the order's shop bean.
 */
package com.jalratra.yishop.api.bean.app;

import lombok.Data;

@Data
public class OrderDetailApiBean {

    private boolean success;
    private Integer errno ;
    private String errmsg;
    private BodyBean body;

    @Data
    public static class BodyBean {

        private OrderDetailsDataBean orderDetailsDataBean;
        private ScpOrderGoodsCarryBean orderGoodsCarry;
        private ApiOrderShopBean apiOrderShop;
    }
}
