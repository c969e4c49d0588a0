/*
 * Holds a response with a success flag, error code and message, plus a body carrying a total and a
 * shop list.
 */
package com.jalratra.yishop.api.bean.app;

import java.util.List;

import lombok.Data;

/**
 * 美容院集合
 */

@Data
public class EstheticsBean {
    private boolean success;
    private Integer errno;
    private String errmsg;
    private BodyBean body;

    @Data
    public static class BodyBean {
        private Integer total;
        private List<ShopListBean> shopList;
    }
}
