/*
 * Holds one category record as a plain data carrier; Lombok's @Data generates its getters,
 * setters, equals, hashCode and toString, and Serializable lets Java serialization write it.
 */
package com.jalratra.yishop.api.bean.app;

import java.io.Serializable;

import lombok.Data;

@Data
public class EcCategoryBean implements Serializable {
    private String id;
    private Boolean isNewRecord;
    private String remarks;	// 备注
    private Object createDate;	// 创建日期
    private Object updateDate;	// 更新日期
    private String type;		//类别
    private String name;		// 名称
    private String iconUrl;
    private String picUrl;
    private String keywords;
    private String desc;
    /**
     * Held as a String, so any comparison on it is textual rather than numeric.
     */
    private String sortOrder;
    private String pid;
    private String allParents;
    private String categoryNo;	// 分类编号
    private String categoryBrief;	// 分类简述
    private String categoryRemarks;	// 分类备注
    private String enabled;		// 是否可用
    private String list;
    private String pname;
}
