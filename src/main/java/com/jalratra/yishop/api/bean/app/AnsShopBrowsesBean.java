/*
 * Holds one shop's browse count record with shared record metadata; Lombok's @Data generates its
 * accessors, equals, hashCode and toString.
 */
package com.jalratra.yishop.api.bean.app;

import java.io.Serializable;

import lombok.Data;

@Data
public class AnsShopBrowsesBean implements Serializable {
    private String id;
    private Boolean isNewRecord;
    private String remarks;
    private Object createDate; // 创建日期
    private Object updateDate; // 更新日期
    private Integer shopId; // 商店id
    private Integer browseCounts; // 浏览次数
    private Boolean enableFlag;
}
