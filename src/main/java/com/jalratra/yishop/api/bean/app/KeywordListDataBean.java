/*
 * Lombok generates the getters, setters, equals and toString for one keyword record, which nests
 * an EcSearchKeyBean and a hot-flag label.
 */
package com.jalratra.yishop.api.bean.app;

import lombok.Data;

/**
 * 需求说明：搜索关键词 Bean
 */
@Data
public class KeywordListDataBean {

    private String id;
    private Boolean isNewRecord;
    private String remarks;
    private Object createDate;
    private Object updateDate;
    private EcSearchKeyBean ecSearchKey;
    private String hotFlagLabel;

}
