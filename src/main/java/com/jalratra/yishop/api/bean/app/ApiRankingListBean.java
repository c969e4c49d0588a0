/*
 * Holds one shop entry of a ranking list as a Serializable Lombok @Data bean with generated
 * accessors, equals, hashCode and toString.
 */
package com.jalratra.yishop.api.bean.app;

import java.io.Serializable;

import lombok.Data;

/**
 * <p>
 * <b>描述：</b>排行榜列表实体
 */

@Data
public class ApiRankingListBean implements Serializable {

    private Integer shopId;
    private String shopName;
    private String shopLogo;
    private Float comScore;
    private String openTime;
    private String closeTime;
    private String vipCard;
    private String discountCoupon;
    private String magicBean;
    private String bargainGoods;
    private String groupGoods;
    private String distance;
    /**
     * Distance and count are typed as strings, unlike the numeric shopId and comScore.
     */
    private String count;
    private String categoryCover;
}
