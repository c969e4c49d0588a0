/*
 * Holds one group-buy view-count record, with Lombok's @Data generating its getters, setters,
 * equals, hashCode and toString.
 */
package com.jalratra.yishop.api.bean.app;

import lombok.Data;

/**
 * 拼团浏览量表的实体
 */

@Data
public class AnsGrouponBrowsesBean {

    private String id;

    private Boolean isNewRecord;

    private String remarks;

    private Object createDate;

    private Object updateDate;

    private String groupId;

    private Integer browseCounts;

    private Boolean enableFlag;

}
