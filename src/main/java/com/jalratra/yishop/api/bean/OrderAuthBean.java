/*
 * Carries an order authorization record as a mutable data holder; Lombok's @Data generates its
 * accessors, equals, hashCode and toString from the fields.
 */
package com.jalratra.yishop.api.bean;

import java.time.LocalDateTime;

import lombok.Data;

@Data
public class OrderAuthBean {
    private Integer id;

    private Integer groupId;

    private String groupName;

    private String authCode;

    private String orderSn;

    private Integer categoryId;

    private Integer holderId;

    private Integer expiredDays;

    private Integer volume;

    private Integer volumeLeft;

    private String createBy;

    private LocalDateTime createDate;

    private LocalDateTime updateDate;

    private String statusStr;

    /**
     * Typed as Object, so any value can be stored here.
     */
    private Object handleOption;
}
