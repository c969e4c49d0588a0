/*
 * Lombok @Data generates the accessors for this serializable record of an id, remarks, two dates,
 * a tab bean and labels.
 */
package com.jalratra.yishop.api.bean.app;

import java.io.Serializable;

import lombok.Data;

@Data
public class FeatureKeysListDataBean implements Serializable {
    private String id;
    private Boolean isNewRecord;
    private String remarks;
    private Object createDate;
    private Object updateDate;
    private EcTabBean ecTab;
    private String tabCategoryLabel;
    private String openFlagLabel;
}
