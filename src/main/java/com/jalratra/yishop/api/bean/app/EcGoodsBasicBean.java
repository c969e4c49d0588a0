package com.jalratra.yishop.api.bean.app;

import lombok.Data;

/**
 * Lombok generates getters, setters, equals, hashCode and toString over every field, so any added
 * field also changes equality and the printed form.
 */
@Data //所有属性
public class EcGoodsBasicBean {


    /**
     * Wrapper types leave unset numbers and flags null rather than zero or false.
     */
    private Integer id;
    /**
     * Because this is a Boolean wrapper, Lombok names the accessors getIsNewRecord and
     * setIsNewRecord.
     */
    private Boolean isNewRecord;
    private String remarks;
    /**
     * Dates are typed Object, so no date type is enforced on what is assigned.
     */
    private Object createDate;
    private Object updateDate;
    private Object startDate;	// 开始日期
    private Object endDate;	// 结束日期
    private String goodsCate;// '分类ID'
    private String goodsCateName;
    private String goodsType;
    private String goodsTypeName;
    private String goodsName;
    private Integer goodsId;
    private String goodsSn;//商品货号
    private String goodsBrief;   //商品简介
    private Integer goodsSort;// '排序'
    private Integer serviceTime;// '服务时间'
    private String goodsDetails;// '商品详情'
    private String goodsThumb;// '商品小图'
    private String goodsPic;// '商品图'
    private String goodsShow;// '商品展示'
    private String goodsTab;// '商品属性'
    private Integer goodsStorage;// '商品库存'
    private Double goodsPrice;// '商品售价'
    private Double offlinePrice;// '线下价格'
    private Double promotionPrice;// '商品促销价'
    private Double marketPrice;// '商品市场价'
    private Double salesPrice;// '商品电商价'
    private String goodsActivity;// '活动'
    private String goodsBanner;// '商品轮播图'
    private String goodsRemarks;// '备注更改可用,分号
    private Integer shopId;// '门店ID'
    private String shopName;// '门店名称'
    private String shortName;// '门店简称'
    private Integer saleFlag;// '上架标志'
    private String saleFlagName;// '上架标志名称'
    private Boolean ifPoint;// '是否赚取积分'
    private String pointRule;// '积分规则'
    private String ecPointsRule;// '电商积分规则'
    private String buyRule;// '购买规则'
    private Integer cityCode;// '城市'
    private String groupGoods;// '是否拼团'
    private Double groupPrice;// '团购价'
    private Integer groupNumber;// '成团最小人数'
    private String vipCard;// '会员卡配置'
    private String approveBy;// '审批人'
    private Object approveDate;// '审批时间'
    private String approveRemarks;// '审批意见'
    private Float fromPrice;// '价格筛选开始价格'
    private Float endPrice;// '价格筛选结束价格'
    private Integer activityId;// '活动ID'
    private String updatePgm;// '修改的程序'
    private String discountType;// '折扣类型 1.满减满折；2.成团送'
    private String rankingList;// '是否上榜返回数据.必须 值-shortname:店名简称-goodsType:分类ID-offlinePrice:线下价格
}
