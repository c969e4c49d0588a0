/*
 * Response envelope: success flag, error code and message, plus a body.
 */
package com.jalratra.yishop.api.bean.app;

import lombok.Data;

/**
 * 商品套包专享价格详情的数据实体
 */
@Data
public class SecKillDetailBean {
    private boolean success;
    private Integer errno;
    private String errmsg;
    private BodyBean body;


    @Data
    public static class BodyBean {
        /**
         * Body carries one GoodsListDataBean.
         */
        private GoodsListDataBean goodsListData;
    }
}
