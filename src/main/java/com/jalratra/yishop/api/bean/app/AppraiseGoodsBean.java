package com.jalratra.yishop.api.bean.app;

import java.util.List;

import lombok.Data;

@Data
public class AppraiseGoodsBean {
	/**
	 * 商品id
	 */
	Integer goodsId;
	/**
	 * 订单商品
	 */
	Integer orderGoodsId;
	/**
	 * 是否相符
	 */
	Boolean ifMatch;
	/**
	 * 评价员服务
	 */
	Float employeeAbility;
	/**
	 * 评论内容
	 */
	String content;
	/**
	 * 晒图
	 */
	List<String> picUrls;
	/**
	 * 是否匿名
	 */
	Boolean ifAnon;
	/**
	 * 好评等级
	 */
	String apprLevel;
}
