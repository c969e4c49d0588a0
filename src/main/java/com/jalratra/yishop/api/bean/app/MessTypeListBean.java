/*
 * Describes a message type: numeric type and category codes, each beside a label, plus a sort
 * value, a parent id and message text.
 */
package com.jalratra.yishop.api.bean.app;

import java.io.Serializable;

import lombok.Data;

@Data
public class MessTypeListBean implements Serializable {

    private String id;
    private Boolean isNewRecord;
    private String remarks;
    private Object createDate;
    private Object updateDate;
    private Object startDate;
    private Object endDate;
    private Integer type;
    private String typeLabel;
    private Integer category;
    private String categoryLabel;
    private String sort;
    private Integer pid;
    private String msgContent;
}
