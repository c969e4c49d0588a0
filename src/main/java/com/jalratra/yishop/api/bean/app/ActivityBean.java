/*
 * Serializable data holder for a group activity tied to a goods item and a shop, carrying names,
 * texts, images, prices, counts, status and approval fields, with no logic of its own.
 */
package com.jalratra.yishop.api.bean.app;

import java.io.Serializable;

import lombok.Data;

/**
 * Lombok generates getters, setters, equals, hashCode and toString from every field below, so
 * adding or renaming a field changes all of them.
 */
@Data
public class ActivityBean implements Serializable {
    private String id;
    private Boolean isNewRecord;
    private String remarks;
    /**
     * Date-like fields are typed Object, so they hold whatever value is assigned, such as a string
     * or number, without conversion.
     */
    private Object createDate;
    private Object updateDate;
    private Object startDate;
    private Object endDate;
    private Integer goodsId;
    private Integer shopId;
    private String groupName;
    private String groupBrief;
    private Integer serviceTime;
    private String groupDetails;
    private String groupThumb;
    private String groupPic;
    private String groupShow;
    /**
     * Wrapper types let prices and counts be null when unset, unlike primitives, which would
     * default to zero.
     */
    private Double singlePrice;
    private Double groupPrice;
    private Object groupStart;
    private Object groupEnd;
    private Integer groupPeriod;
    private Integer groupNumber;
    private Integer currentNumber;
    private Integer groupStorage;
    private Integer groupStatus;
    private String approveBy;
    private Object approveDate;
    private String approveRemarks;
    private Integer groupSort;
    private String groupRemarks;
    private String updatePgm;
    private Integer saleNums;
    private String contentTitle;
    private Boolean hasReject;

}
