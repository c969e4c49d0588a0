/*
 * Serializable Lombok data holder that wraps an EcAppraiseReplyBean with record metadata and two
 * user-name strings; @Data generates accessors, equals, hashCode and toString.
 */
package com.jalratra.yishop.api.bean.app;

import java.io.Serializable;

import lombok.Data;

@Data
public class ApiEcAppraiseReplyListBean implements Serializable {
    private String id;
    private Boolean isNewRecord;
    private String remarks;
    private Object createDate;
    private Object updateDate;
    private EcAppraiseReplyBean ecAppraiseReply;
    private String replyUserName;
    private String objectUserName;

}
