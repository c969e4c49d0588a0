/*
 * Serializable response with a success flag, error code and message, whose body holds two counts,
 * goods beans and a group-order list.
 */
package com.jalratra.yishop.api.bean.app;

import java.io.Serializable;
import java.util.List;

import lombok.Data;

@Data
public class FightaloneBean implements Serializable {

    private boolean success;
    private Integer errno;
    private String errmsg;
    private BodyBean body;

    @Data
    public static class BodyBean implements Serializable {
        private Integer groupNums;
        private Integer joinSums;
        private ActivityBean activity;
        private EcGoodsBrowsesBean ecGoodsBrowses;
        private EcGoodsBasicBean ecGoodsBasic;
        private List<GpOrderListBean> gpOrderList;
    }
}
