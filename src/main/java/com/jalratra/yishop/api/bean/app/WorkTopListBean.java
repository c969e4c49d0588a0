/*
 * Lombok-generated accessors hold a response with a success flag, an error code and message, and a
 * body wrapping a list of goods entries.
 */
package com.jalratra.yishop.api.bean.app;

import java.util.List;

import lombok.Data;

/**
 * 类介绍 : 商品推荐
 */
@Data
public class WorkTopListBean {

    private boolean success;
    private Integer errno;
    private String errmsg;
    private BodyBean body;


    @Data
    public static class BodyBean {
        private List<TopGoodsListBean> topGoodsList;

     }
}
