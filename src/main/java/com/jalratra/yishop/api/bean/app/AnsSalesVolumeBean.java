/*
 * Carries one sales-volume record with no behaviour of its own; Lombok @Data generates its
 * accessors, equals, hashCode and toString, and Serializable permits Java serialization.
 */
package com.jalratra.yishop.api.bean.app;

import java.io.Serializable;

import lombok.Data;

@Data
public class AnsSalesVolumeBean implements Serializable {
    private String id;
    private Boolean isNewRecord;
    private String remarks;
    /**
     * Both date fields are typed Object, so callers must check the value's type before use.
     */
    private Object createDate;
    private Object updateDate;
    private Integer shopId;
    private Integer goodsId;
    private String salesVolume;
    private String sumFrom;
    private String sumTo;
    private String sumTime;
}
