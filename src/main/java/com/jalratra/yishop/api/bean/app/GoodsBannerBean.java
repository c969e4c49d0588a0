/*
 * Response envelope with success, error number and message, plus a body holding a list of banner
 * entries.
 */
package com.jalratra.yishop.api.bean.app;

import java.util.List;

import lombok.Data;

@Data
public class GoodsBannerBean {

    private boolean success;
    private Integer errno;
    private String errmsg;
    private BodyBean body;

    @Data
    public static class BodyBean {
        /**
         * With this capitalised name, Lombok generates getBannerListData and setBannerListData.
         */
        private List<GoodsBannerListDataBean> BannerListData;
    }
}
