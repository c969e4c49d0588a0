/*
 * Lombok @Data generates accessors, equals, hashCode and toString for two nullable Double fields.
 */
package com.jalratra.yishop.api.bean.app;

import lombok.Data;

/**
 *   商品平均评分
 */
@Data
public class ApiGoodsScoreGetBean {
	private Double avgScore;
	private Double good;
}
