/*
 * Record tying an EcActivityBean to style and enable-flag labels; Lombok's @Data generates its
 * accessors, equals, hashCode and toString.
 */
package com.jalratra.yishop.api.bean.app;

import lombok.Data;

@Data
public class ActivityKeysListDataBean {
    private String id;
    private Boolean isNewRecord;
    private String remarks;
    /**
     * Both date fields are typed Object, so any value type fits.
     */
    private Object createDate;
    private Object updateDate;
    private EcActivityBean ecActivity;
    private String actStyleLabel;
    private String enableFlagLabel;
}
