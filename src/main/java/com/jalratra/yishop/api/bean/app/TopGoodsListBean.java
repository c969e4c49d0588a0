/*
 * Holds one goods entry of a top list as a plain data holder; Lombok's @Data generates its
 * getters, setters, equals, hashCode and toString, and two fields nest further beans.
 */
package com.jalratra.yishop.api.bean.app;

import lombok.Data;

@Data
public class TopGoodsListBean {
    private String id;
    private Boolean isNewRecord;
    private String remarks;
    /**
     * Typed as Object, so these four date fields keep whatever value is set, with no conversion or
     * parsing.
     */
    private Object createDate;
    private Object updateDate;
    private Object startDate;
    private Object endDate;
    private EcGoodsBasicBean ecGoodsBasic;
    private String ecGoodsScore;
    private String ansShopBasic;
    private EcGoodsBrowsesBean ecGoodsBrowses;
    private String ansCustCollection;
    private Integer praiseRate;
    private String ecPointsRule;
    private String goodsTabLabel;
    private String goodsCateName;
    private String goodsTypeLabel;
    private String shopIdName;
    private String saleFlagLabel;
    private String contentByTile;
    private String goodsAppraiseLabel;
    private String newFlagLabel;
}
