/*
 * Holds one goods appraisal as a bean with no logic of its own; its accessors, equals, hashCode
 * and toString come from Lombok's @Data.
 */
package com.jalratra.yishop.api.bean.app;

import lombok.Data;

@Data
public class EcAppraiseGoodsBean {

    private String id;
    private Boolean isNewRecord;
    private String remarks;
    private Object createDate;
    private Object updateDate;
    private String custId;
    /**
     * Shop and goods ids are boxed Integers, so an unset id stays null rather than zero.
     */
    private Integer shopId;
    private Integer goodsId;
    private String detailId;
    private String ifMatch;
    private String employeeAbility;
    private String content;
    private String picUrls;
    private String ifAnon;
    private String apprLevel;
    private String apprTime;
}
