/*
 * Holds a flat set of goods attributes with no logic of its own. The fields include record columns
 * (pricing, stock, shop, approval and time window) and, after the marker comment, values without a
 * database column such as display names, group-buy data, a fromPrice/endPrice pair and a discount
 * type. Lombok generates every accessor, so the class is only ever filled and read through those
 * methods.
 */
package com.jalratra.yishop.api.bean.app;

import lombok.Data;

@Data
public class GoodsScreeningBean {
    /**
     * ID
     */
    private String         id;
    /**
     * 是否新增
     */
    private Boolean        isNewRecord;
    /**
     * 备注
     */
    private String         remarks;
    /**
     * 创建时间
     */
    private Object         createDate;
    /**
     * 修改时间
     */
    private Object         updateDate;
    /**
     * 开始时间
     */
    private Object         startDate;
    /**
     * 结束时间
     */
    private Object         endDate;
    /**
     * 商品分类
     */
    private String         goodsCate;
    /**
     * 商品类型
     */
    private String         goodsType;
    /**
     * 商品名称
     */
    private String         goodsName;
    /**
     * 商品货号
     */
    private String         goodsNo;
    /**
     * 商品简介
     */
    private String		   goodsBrief;
    /**
     * 排序
     */
    private Integer        goodsSort;
    /**
     * 服务时长
     */
    private Integer        serviceTime;
    /**
     * 商品详情
     */
    private String         goodsDetails;
    /**
     * 商品缩略图
     */
    private String         goodsThumb;
    /**
     * 商品图片
     */
    private String         goodsPic;
    /**
     * 商品推荐语
     */
    private String         goodsShow;
    /**
     * 商品标签
     */
    private String         goodsTab;
    /**
     * 商品库存
     */
    private Integer		   goodsStorage;
    /**
     * 商品市场价
     */
    private Double         marketPrice;
    /**
     * 商品销售价
     */
    private Double 		   salesPrice;
    /**
     * 营销活动
     */
    private String         goodsActivity;
    /**
     * 活动标语
     */
    private String         goodsBanner;
    /**
     * 店铺ID
     */
    private Integer        shopId;
    /**
     * 店铺图标
     */
    private String         shopLogo;
    /**
     * 商品销售状态
     */
    private Integer        saleFlag;
    /**
     * 是否积分
     */
    private String	       ifPoint;
    /**
     * 积分规则
     */
    private String         pointRule;
    /**
     * 批准者
     */
    private String 		   approveBy;
    /**
     * 批准日期
     */
    private Object         approveDate;
    /**
     * 批准备注
     */
    private String         approveRemarks;
    /**
     * 开始时间
     */
    private Object         startTime;
    /**
     * 结束时间
     */
    private Object         endTime;
    /**
     * 商品备注
     */
    private String         goodsRemarks;
    /**
     * 更新程序ID
     */
    private String         updatePgm;

    /*
     *非数据库字段
     */

    /**
     * 店铺名称
     */
    private String         shopName;
    /**
     * 商品销售状态名称
     */
    private String         saleFlagName;
    /**
     * 类型名称
     */
    private String         goodsTypeName;
    /**
     * 种类名称
     */
    private String         goodsCateName;
    /**
     * 积分规则名称
     */
    private String		   ecPointsRule;
    /**
     * 购买规则
     */
    private String         buyRule;
    /**
     * 城市代码
     */
    private String         cityCode;
    /**
     * 是否是拼团商品
     */
    private String         groupGoods;
    /**
     * 拼团活动ID
     */
    private Integer        activityId;
    /**
     * 拼团商品价格
     */
    private Double         groupPrice;
    /**
     * 参团人数
     */
    private Double         groupNumber;
    /**
     * 可用优惠
     */
    private String         vipCard;
    /**
     * 起始金额
     */
    private Float          fromPrice;
    /**
     * 结束金额
     */
    private Float          endPrice;
    /**
     * 优惠方式
     */
    private String         discountType;
    /**
     * 商品排行榜
     */
    private String         rankingList;
}
