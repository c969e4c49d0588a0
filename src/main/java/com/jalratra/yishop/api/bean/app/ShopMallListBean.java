/*
 * Response envelope with success flag, error number and message; its body carries only a list of
 * shop entries.
 */
package com.jalratra.yishop.api.bean.app;

import java.util.List;

import lombok.Data;
import lombok.NoArgsConstructor;

@Data
public class ShopMallListBean {

    private boolean success;
    private Integer errno;
    private String errmsg;
    private BodyBean body;

    @NoArgsConstructor
    @Data
    public static class BodyBean {
        private List<ShopListBean> shopList;
    }
}
