/*
 * Plain data holder for a titled content text with record id and timestamps, with Lombok @Data
 * supplying accessors.
 */
package com.jalratra.yishop.api.bean.app;

import lombok.Data;

/**
 * 协议信息
 */
@Data
public class ProtocolBean {

    private String id;
    private Boolean isNewRecord;
    private String remarks;
    private Object createDate;
    private Object updateDate;
    private String title;
    private String content;

}
