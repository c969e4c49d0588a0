package com.jalratra.yishop.api.bean.app;

import java.io.Serializable;

import lombok.Data;

/**
 * 商品基础信息实体
 *
 */
@Data
public class ApiEcGoodsBasicListBean implements Serializable {
	private String id;// 编号
	/**
	 * Boxed, so null is possible besides true and false; unboxing null throws
	 * NullPointerException.
	 */
	private Boolean isNewRecord;// 是否是新记录
	private String remarks;// 备注
	/**
	 * Typed as Object, so any date form is accepted; callers must check the runtime type before
	 * use.
	 */
	private Object createDate;// 创建日期
	private Object updateDate;// 更新日期
	private Object startDate;// 开始日期
	private Object endDate;// 结束日期
	private EcGoodsBasicBean ecGoodsBasic;//商品基本信息实体类
	private String ecGoodsScore;//商品评分
	private String ansSecKillGoods;//商品秒杀信息
	private AnsShopBasicBean ansShopBasic;//店铺信息
	private EcGoodsBrowsesBean ecGoodsBrowses;//商品浏览量统计
	private String ansCustCollection;//商品收藏量统计
	private String praiseRate;//好评率
	private String ecPointsRule;//积分规则
	private String  goodsTabLabel;//商品标签（如新品）
	private String goodsCateName;//平台分类名称
	private String goodsTypeLabel;// 商品类型标识（如保健商品）
	private Integer shopId;
	private String shopName;
	private String saleFlagLabel;
	private String contentByTile;//商品參數
	private String goodsAppraiseLabel;//商品评价标签
	private String newFlagLabel;//商品状态标签（如上下架）
	private Boolean enableFlag;
	private String ifCreateInfo;//商家选择上架时间
	private String apiGoodsType;//商品类别
	private String statusType;  //商品类型
}
