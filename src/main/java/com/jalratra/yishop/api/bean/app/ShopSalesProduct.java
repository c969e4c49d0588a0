/*
 * Response envelope with success flag, error number and message; its body holds a total and a list
 * of goods entries.
 */
package com.jalratra.yishop.api.bean.app;

import java.util.List;

import lombok.Data;
import lombok.NoArgsConstructor;

@Data
public class ShopSalesProduct {

    private boolean success;
    private Integer errno;
    private String errmsg;
    private BodyBean body;

    @NoArgsConstructor
    @Data
    public static class BodyBean {

        private Integer total;
        private List<GoodsListDataBean> apiGoodsList;
    }
}
