/*
 * Carries one message-object record; Lombok's @Data supplies its accessors, equals, hashCode and
 * toString.
 */
package com.jalratra.yishop.api.bean.app;

import lombok.Data;

@Data
public class EcMessageObjectBean {
    private String id;
    private Boolean isNewRecord;
    private String remarks;		// 备注
    private Object createDate;		// 创建时间
    private Object updateDate;		// 更新时间
    private String messId;
    private String custId;
    /**
     * Plain strings, so no boolean or date parsing happens here.
     */
    private String ifRead;
    private String readTime;
}
