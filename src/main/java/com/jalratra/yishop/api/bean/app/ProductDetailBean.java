/*
 * Response envelope for a product detail, with status fields plus a body holding goods data and an
 * ifCollect flag.
 */
package com.jalratra.yishop.api.bean.app;

import lombok.Data;

@Data
public class ProductDetailBean {

    private boolean success;
    private Integer errno;
    private String errmsg;
    private BodyBean body;

    @Data
    public static class BodyBean {

        /**
         * Boxed Boolean, so it stays null when unset.
         */
        private Boolean ifCollect;
        private GoodsListDataBean goodsListData;

    }
}
