/*
 * Response envelope with success flag, error code and message; its body carries a total and a list
 * of ShopListDataBean entries.
 */
package com.jalratra.yishop.api.bean.app;

import java.util.List;

import lombok.Data;

@Data
public class ClassificationBean {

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
