/*
 * Holds one entry of a goods list as a Lombok data bean, with generated accessors, equals,
 * hashCode and toString plus Java serialization, nesting beans for goods, seckill, shop and browse
 * data.
 */
package com.jalratra.yishop.api.bean.app;

import java.io.Serializable;

import lombok.Data;

/**
 * Goods list entry.
 */
@Data
public class GoodsListDataBean implements Serializable {

 private String id;
 private Boolean isNewRecord;
 private String remarks;
 /**
  * The four dates are typed as Object, so whatever value a mapper supplies is kept as is and
  * readers must cast it.
  */
 private Object createDate;
 private Object updateDate;
 private Object startDate;
 private Object endDate;
 private EcGoodsBasicBean ecGoodsBasic;
 private AnsSecKillGoodsBean ansSecKillGoods;
 private AnsShopBasicBean ansShopBasic;
 private EcGoodsBrowsesBean ecGoodsBrowses;
 private String ansCustCollection;
 private String ecGoodsScore;
 private Double praiseRate;
 private String ecPointsRule;
 private String goodsTabLabel;
 private String goodsCateName;
 private String goodsTypeLabel;
 private String shopIdName;
 private String saleFlagLabel;
 private String contentByTile;
 private String goodsAppraiseLabel;
 private String newFlagLabel;
 private Boolean enableFlag;
 private String ifCreateInfo;
 private String apiGoodsType;
 private String statusType;
}
