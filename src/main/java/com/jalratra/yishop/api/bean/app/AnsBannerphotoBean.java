/*
 * Data holder for a banner entry: display, link, schedule, release and shop or goods targeting
 * fields, with Lombok @Data generating accessors, equals, hashCode and toString.
 */
package com.jalratra.yishop.api.bean.app;

import lombok.Data;

@Data
public class AnsBannerphotoBean {
    private String id;
    private Boolean isNewRecord;
    private String remarks;
    private Object createDate;
    private Object updateDate;
    private Object startDate;
    private Object endDate;

    private String style;
    private String bannerCategory;
    private String isPush;
    private String pushContent;
    private String position;
    private Integer showSort;
    private String name;
    private String bannerLink;
    private String bannerUrl;

    /**
     * Typed Object like the other date fields, so any value shape can be set here without
     * conversion.
     */
    private Object startTime;

    private Object endTime; //截止时间

    private String content;
    private Boolean enableFlag;

    private String releaseBy;
    private Object releaseDate;

    /**
     * 商铺id
     */
    private String shopIds;
    /**
     * 商品Id
     */
    private String goodsIds;

    private Integer platformType;

    /**
     * Holds one goods id as an Integer, separate from the goodsIds string above.
     */
    private Integer goodsId;
    /**
     * A Boolean wrapper, so it may be null as well as true or false.
     */
    private Boolean bannerActivityType; //banner是否带活动
    private Integer type;
    private Integer activityId;
}
