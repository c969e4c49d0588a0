/*
 * Holds one district record as a plain data bean; Lombok @Data generates its accessors, equals,
 * hashCode and toString.
 */
package com.jalratra.yishop.api.bean.app;

import java.util.List;

import lombok.Data;

@Data
public class DistrictListDataBean
{

    private String id;
    private Boolean isNewRecord;
    private String remarks;
    private java.lang.Object createDate;
    private java.lang.Object updateDate;
    private String pids;
    private String name;
    private Integer sort;
    private Integer code;
    private Byte type;
    private Integer pid;
    private AreaBean area;
    /**
     * Children of the same type nest here to form a tree, so the generated equals and hashCode
     * descend through every level.
     */
    private List<DistrictListDataBean> AreaList;
}
