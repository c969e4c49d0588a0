/*
 * Smaller order response envelope with the same success, errno and errmsg fields, whose body holds
 * only the ApiOrderShopBean.
 */
package com.jalratra.yishop.api.bean.app;

import lombok.Data;

@Data
public class OrderDetailBean {

    private boolean success;
    private Integer errno ;
    private String errmsg;
    private BodyBean body;

    @Data
    public static class BodyBean {

        private ApiOrderShopBean apiOrderShop;

    }
}
