/*
 * Response envelope whose success flag, error number and message wrap a body of banner photo,
 * colour code, banner list and goods list; Lombok @Data generates the accessors.
 */
package com.jalratra.yishop.api.bean.app;

import java.util.List;

import lombok.Data;

/**
 * 手机端节日性数据
 */
@Data
public class HolidayListBean {
    /**
     * success : true
     * errno : 0
     * errmsg : 请求成功
     */

    private boolean success;
    private Integer errno;
    private String errmsg;
    private BodyBean body;


    @Data
    public static class BodyBean {
        private AnsBannerphotoBean ansBannerphoto;
        private String colorNo;
        private List<BannerListBean> bannerList;
        private List<GoodsListDataBean> goodslist;


    }
}
