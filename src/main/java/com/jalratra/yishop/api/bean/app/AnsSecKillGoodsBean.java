/*
 * Carries one SecKill goods record with its prices, dates, counts and descriptive text. Lombok
 * @Data generates accessors, equals, hashCode and toString. Unlike the sales-volume bean, this
 * class does not implement Serializable.
 */
package com.jalratra.yishop.api.bean.app;

import lombok.Data;

@Data
public class AnsSecKillGoodsBean {
    private String id;
    private Boolean isNewRecord;
    private String remarks;
    private Object createDate;
    private Object updateDate;
    /**
     * Like createDate and updateDate, the start and end dates are typed Object, so callers must
     * check their type before comparing them.
     */
    private Object startDate;
    private Object endDate;
    private String goodsSn;
    private String goodsName;
    private Double onlinePrice;
    private Double offlinePrice;
    private Integer serviceDesc;
    private Integer serviceDuration;
    private Integer shopId;
    private String goodsCover;
    private String goodsPic;
    private String goodsDetails;
    private String goodsPageView;
    private Double goodsAverageScore;
    private Double goodsPraiseRate;
    private Boolean enableFlag;
    private Integer packageNo;
    private Integer goodsNumber;
    private Integer secKillNumber;
    private String status;
    private String goodsNames;
}
