/*
 * Plain holder for one red packet's fields; Lombok @Data generates getters, setters, equals,
 * hashCode and toString.
 */
package com.jalratra.yishop.api.bean.app;

import lombok.Data;

@Data
public class RedPacketsBean {

    private String redPacketTitle;
    private String fromDate;
    /**
     * Declared as Object, so unlike its String siblings it accepts any value type.
     */
    private Object endDate;
    private String money;
    private String useRequire;
    private String useRule;
    private String receiveDate;
    private String id;
    private String ifUse;
    private String ifEnd;


}
