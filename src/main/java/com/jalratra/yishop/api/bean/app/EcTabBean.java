/*
 * Plain data for one tab: name, open flag, category and owning category; Serializable lets
 * instances pass through Java serialization.
 */
package com.jalratra.yishop.api.bean.app;

import java.io.Serializable;

import lombok.Data;

@Data
public class EcTabBean implements Serializable {
    private String id;
    private Boolean isNewRecord;
    private String remarks;
    private Object createDate;
    private Object updateDate;
    private String tabName;
    private String openFlag;
    private String tabCategory;
    private String belongCate;
    private String belongCateName;
}
