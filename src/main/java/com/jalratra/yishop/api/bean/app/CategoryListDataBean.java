/*
 * Serializable category record with identity, remarks, dates, a nested category and label strings,
 * all with Lombok accessors.
 */
package com.jalratra.yishop.api.bean.app;

import java.io.Serializable;

import lombok.Data;
import lombok.ToString;

@Data
@ToString
public class CategoryListDataBean implements Serializable {

    private String id;
    private Boolean isNewRecord;
    private String remarks;
    private Object createDate;
    private Object updateDate;
    /**
     * Serializing this bean fails with NotSerializableException unless the object held here is
     * serializable.
     */
    private EcCategoryBean ecCategory;
    private String tabTypeLabel;
    private String openFlagLabel;

}
