/*
 * Response holder for best-selling shops: the same status fields, plus a body with a total count
 * and a shop list.
 */
package com.jalratra.yishop.api.bean.app;

import java.util.List;

import lombok.Data;

/**
 * 首页-销量最好的店铺
 */
@Data
public class HomeShopBySalesBean {

    private boolean success;
    private Integer errno;
    private String errmsg;
    private BodyBean body;

    @Data
    public static class BodyBean {

        private Integer total;
        private List<ShopListDataBean> ShopListData;

    }
}
