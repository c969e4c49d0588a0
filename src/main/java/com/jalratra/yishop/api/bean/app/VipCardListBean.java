/*
 * Lombok @Data generates accessors, equals, hashCode and toString for one card record's plain
 * fields.
 */
package com.jalratra.yishop.api.bean.app;

import lombok.Data;

@Data
public class VipCardListBean {

    private String id;
    private Boolean isNewRecord;
    private String remarks;
    /**
     * The dates are typed Object, so values are stored as given, without date conversion.
     */
    private Object createDate;
    private Object updateDate;
    private Object startDate;
    private Object endDate;
    private String royaltyName;
    private String icon;
    private String content;
}
