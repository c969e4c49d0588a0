/*
 * Response holder with a success flag, an error number, a message and a body listing
 * NewShopAndGoodsListBean entries.
 */
package com.jalratra.yishop.api.bean.app;

import java.util.List;

import lombok.Data;

@Data
public class DailyNewBean {

    private boolean success;
    private Integer errno;
    private String errmsg;
    private BodyBean body;

    @Data
    public static class BodyBean {
        private List<NewShopAndGoodsListBean> newShopAndGoodsList;

    }
}
