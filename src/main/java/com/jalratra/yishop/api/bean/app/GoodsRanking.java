/*
 * Wraps a goods ranking reply: a success flag, an error number and message, and a body holding the
 * ranking list.
 */
package com.jalratra.yishop.api.bean.app;

import java.util.List;

import lombok.Data;

/**
 * @des 商品排行榜
 */
@Data
public class GoodsRanking {

    private boolean success;
    private Integer errno;
    private String errmsg;
    private BodyBean body;

    @Data
    public static class BodyBean {
        private List<GoodsRankingListBean> goodsRankingList;
    }
}
