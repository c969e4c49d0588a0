/*
 * Result holder pairing a success flag, error number and message with a body that carries a total
 * count and a goods list.
 */
package com.jalratra.yishop.api.bean.app;

import java.util.List;

import lombok.Data;

@Data
public class SpecialBean {

    private boolean success;
    private Integer errno;
    private String errmsg;
    private BodyBean body;

    @Data
    public static class BodyBean {

        private Integer total;
        private List<SpecialOfferGoodsListBean> specialOfferGoodsList;

    }
}
