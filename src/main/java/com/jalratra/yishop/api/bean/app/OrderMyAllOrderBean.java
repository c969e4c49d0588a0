/*
 * Wraps an order list response in a success flag, error code and message; the nested body pairs a
 * total count with the orders.
 */
package com.jalratra.yishop.api.bean.app;

import java.io.Serializable;
import java.util.List;

import lombok.Data;

@Data
public class OrderMyAllOrderBean implements Serializable {


    private boolean success;
    private Integer errno;
    private String errmsg;
    private BodyBean body;


    @Data
    public static class BodyBean implements Serializable {

        private Integer total;
        private List<ApiOrderListBean> apiOrderList;

    }
}
