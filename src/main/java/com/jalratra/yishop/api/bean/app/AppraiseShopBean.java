/*
 * Carries one order's shop appraisal scores for service attitude and environment.
 */
package com.jalratra.yishop.api.bean.app;

import lombok.Data;

@Data
public class AppraiseShopBean {
	/**
	 * 订单id
	 */
	Integer orderId;
	/**
	 * 服务态度
	 */
	Float serviceAttitude;
	/**
	 * 店铺环境
	 */
	Float shopEnvironment;
}
