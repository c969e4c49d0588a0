/*
 * Result holder whose body wraps one list of recommended goods beside the success flag, error
 * number and message.
 */
package com.jalratra.yishop.api.bean.app;

import java.util.List;

import lombok.Data;

@Data
public class SpecialCommentBean {

    private boolean success;
    private Integer errno;
    private String errmsg;
    private BodyBean body;

    @Data
    public static class BodyBean {
        private List<SpecialOfferGoodsRecommendedListBean> specialOfferGoodsRecommendedList;

    }
}
