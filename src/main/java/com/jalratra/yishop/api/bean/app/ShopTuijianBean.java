/*
 * Response envelope whose body carries a total count beside a list of basic goods entries, with
 * Lombok generating accessors.
 */
package com.jalratra.yishop.api.bean.app;

import java.util.List;

import lombok.Data;

@Data
public class ShopTuijianBean {

    private boolean success;
    private Integer errno;
    private String errmsg;
    private BodyBean body;

    @Data
    public static class BodyBean {

        private Integer total;
        private List<ApiEcGoodsBasicListBean> apiEcGoodsBasicList;

    }
}
