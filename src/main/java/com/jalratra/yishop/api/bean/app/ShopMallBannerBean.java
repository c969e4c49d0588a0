/*
 * Response envelope with success flag, error number and message; its body carries only a list of
 * banner entries.
 */
package com.jalratra.yishop.api.bean.app;

import java.util.List;

import lombok.Data;
import lombok.NoArgsConstructor;

@Data
public class ShopMallBannerBean {

    private boolean success;
    private Integer errno;
    private String errmsg;
    private BodyBean body;

    @NoArgsConstructor
    @Data
    public static class BodyBean {
        private List<BannerListDataBean> BannerListData;
    }
}
