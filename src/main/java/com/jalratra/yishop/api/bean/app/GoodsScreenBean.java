/*
 * Response envelope holding a success flag, an error number and message, and a body that wraps a
 * list of GoodsScreeningBean entries.
 */
package com.jalratra.yishop.api.bean.app;

import java.util.List;

import lombok.Data;

@Data
public class GoodsScreenBean {

    private boolean success;
    private Integer errno;
    private String errmsg;
    private BodyBean body;

    @Data
    public static class BodyBean {
        private List<GoodsScreeningBean> goodsScreening;
    }
}
