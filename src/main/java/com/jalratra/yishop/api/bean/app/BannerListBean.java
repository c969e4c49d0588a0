/*
 * Holds one banner record as a plain data bean. Lombok's @Data generates its accessors, equals,
 * hashCode and toString, so the class carries no logic of its own.
 */
package com.jalratra.yishop.api.bean.app;

import lombok.Data;

@Data
public class BannerListBean {
    private String id;
    private Boolean isNewRecord;
    private String remarks;
    /**
     * The date and time fields are typed Object, so they keep whatever value is assigned or mapped
     * into them, without conversion.
     */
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
    private Object startTime;
    private Object endTime;
    private String content;
    private Boolean enableFlag;
    private String releaseBy;
    private Object releaseDate;
    private String shopIds;
    private String goodsIds;
    private Integer platformType;
    private Integer goodsId;
    private Boolean bannerActivityType;
    private Integer type;
    private Integer activityId;
}
