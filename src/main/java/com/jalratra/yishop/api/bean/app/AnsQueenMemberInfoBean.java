/*
 * Plain data bean for a member's level and growth record; Lombok generates accessors, toString,
 * equals and hashCode over all fields.
 */
package com.jalratra.yishop.api.bean.app;

import java.io.Serializable;

import lombok.EqualsAndHashCode;
import lombok.Getter;
import lombok.Setter;
import lombok.ToString;

@Getter
@Setter
@ToString
@EqualsAndHashCode
public class AnsQueenMemberInfoBean implements Serializable {
    private String id;
    private Boolean isNewRecord;
    private String remarks;
    private Object createDate;
    private Object updateDate;
    private Object startDate;
    private Object endDate;
    private String custId;
    /**
     * Primitive long, so an unset time reads as 0, not null, unlike the other fields.
     */
    private long beginTime;
    private long endTime;
    private String memberLevel;
    private String currentGrowth;
    private String nextGrowth;
    private String updatePgm;

}
