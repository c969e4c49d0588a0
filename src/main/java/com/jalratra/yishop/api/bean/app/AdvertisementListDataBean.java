/*
 * Serializable record pairing an EcAdvertisementBean with its source, type and enable-flag labels;
 * Lombok's @Data generates accessors, equals, hashCode and toString.
 */
package com.jalratra.yishop.api.bean.app;

import java.io.Serializable;

import lombok.Data;

@Data
public class AdvertisementListDataBean implements Serializable {

    private String id;
    private Boolean isNewRecord;
    private String remarks;
    private Object createDate;
    private Object updateDate;
    private EcAdvertisementBean ecAdvertisement;
    private String adSourceLabel;
    private String adTypeLabel;
    private String enableFlagLabel;
}
