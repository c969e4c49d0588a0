/*
 * Carries one goods browse record; Lombok's @Data generates its accessors, equals, hashCode and
 * toString.
 */
package com.jalratra.yishop.api.bean.app;

import lombok.Data;

@Data
public class EcGoodsBrowsesBean {
    private String id;
    private Boolean isNewRecord;
    private String remarks;
    private Object createDate;
    private Object updateDate;
    /**
     * Typed Object, so it holds any date form without conversion.
     */
    private Object startDate;		// 开始时间
    private Object endDate;		// 结束时间
    private Integer goodsId;
    private Integer browseCounts;
    private Boolean enableFlag;
}
