/*
 * Carries one top-list record that wraps an EcTopBean, with Lombok-generated accessors, equality
 * and toString.
 */
package com.jalratra.yishop.api.bean.app;

import lombok.Data;

@Data
public class TopListDataBean {
    private String id;
    private Boolean isNewRecord;
    private String remarks;
    private Object createDate;
    private Object updateDate;
    private EcTopBean ecTop;
    private String topTypeLabel;
    private String enableFlagLabel;

}
