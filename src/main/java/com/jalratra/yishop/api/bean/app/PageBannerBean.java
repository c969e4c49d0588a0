/*
 * Banner response made of the status fields plus a body holding the banner list.
 */
package com.jalratra.yishop.api.bean.app;

import java.util.List;

import lombok.Data;

/**
 * Banner
 */
@Data
public class PageBannerBean {

    private boolean success;
    private Integer errno;
    private String errmsg;
    private BodyBean body;

    @Data
    public static class BodyBean {

        /**
         * The field name starts in uppercase, and Lombok derives getBannerListData from it.
         */
        private List<BannerListDataBean> BannerListData;

    }
}
