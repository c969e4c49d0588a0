/*
 * Response holder with a success flag, error number, message and a body listing new shops; Lombok
 * @Data generates its accessors.
 */
package com.jalratra.yishop.api.bean.app;

import java.util.List;

import lombok.Data;

//--------------------- 首页 ---------------------

@Data
public class HomeNewShopBean {

    private boolean success;
    private Integer errno;
    private String errmsg;
    private BodyBean body;

    @Data
    public static class BodyBean {
        private List<NewShopListBean> newShopList;

    }
}
