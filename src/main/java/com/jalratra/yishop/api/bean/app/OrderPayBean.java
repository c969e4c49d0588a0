/*
 * Order-payment response with success flag, error number and message, plus a body carrying the
 * pending order list.
 */
package com.jalratra.yishop.api.bean.app;

import java.util.List;

import lombok.Data;

/**
 * 订单支付 返回的 bean
 */
@Data
public class OrderPayBean {

    private boolean success;
    private Integer errno;
    private String errmsg;
    private BodyBean body;

    @Data
    public static class BodyBean {

        private List<PendingOrderListBean> pendingOrderList;

    }
}
