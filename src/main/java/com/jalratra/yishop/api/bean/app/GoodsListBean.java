/*
 * Holds a goods-list response: a success flag, an error number and message, and a body with a
 * total and the goods entries.
 */
package com.jalratra.yishop.api.bean.app;

import java.io.Serializable;
import java.util.List;

import lombok.Data;

/**
 * Lombok generates getters, setters, equals, hashCode and toString from these fields.
 */
@Data
public class GoodsListBean implements Serializable {

    private boolean success;
    private Integer errno;
    private String errmsg;
    private BodyBean body;


    @Data
    public static class BodyBean implements Serializable {

        private Integer total;
        private List<GoodsListDataBean> goodsListData;

    }
}
