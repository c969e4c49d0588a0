/*
 * Plain data bean for one membership type's days and price; Lombok generates accessors, toString,
 * equals and hashCode over all fields.
 */
package com.jalratra.yishop.api.bean.app;

import lombok.EqualsAndHashCode;
import lombok.Getter;
import lombok.Setter;
import lombok.ToString;

@Getter
@Setter
@ToString
@EqualsAndHashCode
public class AnsQueenMemberTypeListBean {
    private String id;
    private Boolean isNewRecord;
    private String remarks;
    private Object createDate;
    private Object updateDate;
    private Object startDate;
    private Object endDate;
    /**
     * Day counts and price are held as strings, so callers must parse them for arithmetic.
     */
    private String purchaseDays;
    private String givenDays;
    private String price;

}
