/*
 * Serializable response envelope whose body lists shops, and Java serialization of it succeeds
 * only if each ShopListBean is serializable too.
 */
package com.jalratra.yishop.api.bean.app;

import java.io.Serializable;
import java.util.List;

import lombok.Data;

@Data
public class ShoppingCartBean implements Serializable {

    private boolean success;
    private Integer errno;
    private String errmsg;
    private BodyBean body;

    @Data
    public static class BodyBean implements Serializable {


        private List<ShopListBean> shopList;
    }
}
