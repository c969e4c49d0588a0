package com.jalratra.yishop.api.bean.app;

import java.io.Serializable;

import lombok.Data;

/**
 * Boxed Float fields stay null when a score is absent, unlike primitive float.
 */
@Data
public class ApiShopScoreGetBean implements Serializable{
	/**
	   * 平均用时 商家 
	   */
	private Float avgTakeMinutes;
	
	/**
	   * 服务态度 商家
	   */
	private Float avgService;
	
	/**
	   * 平均环境 商家
	   */
	private Float avgEnvironment	;

	/**
	   * 综合评分 商家
	   */
	private Float comScore;
	
}
