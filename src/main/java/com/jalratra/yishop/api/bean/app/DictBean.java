/*
 * Dictionary entry holding value, label, type, description, sort and parent id; Lombok @Data
 * generates accessors, equals, hashCode and toString.
 */
package com.jalratra.yishop.api.bean.app;

import lombok.Data;

/**
 * 字典实体类
 */
@Data
public class DictBean {

    private String id;
    private Boolean isNewRecord;
    private String remarks;
    private Object createDate;
    private Object updateDate;
    private String value;
    private String label;
    private String type;
    private String description;
    private Integer sort;
    private Integer pid;

}
