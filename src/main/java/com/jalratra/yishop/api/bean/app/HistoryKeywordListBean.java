/*
 * Wraps a single keyword string, with accessors generated by Lombok @Data.
 */
package com.jalratra.yishop.api.bean.app;

import lombok.Data;

//历史搜索
@Data
public class HistoryKeywordListBean {

    private String keyword;
}
