/*
 * Holds one banner-carousel goods entry as a plain Lombok data class with generated getters,
 * setters, equals, hashCode and toString; it nests goods, shop and browse beans beside flat label
 * strings.
 */
package com.jalratra.yishop.api.bean.app;

import lombok.Data;
import lombok.ToString;

/**
 * 轮播商品列表相关 轮播图商品相关Bean
 *
 */

@Data
@ToString
public class GoodsBannerListDataBean {
    private String id;//: "c3750a2c50064860ae771598cffb3415",
    private Boolean isNewRecord;//: false,
    private String remarks;//: "string",
    /**
     * The four date fields are typed Object, so they hold whatever value is set rather than a
     * fixed date type.
     */
    private Object createDate;//: {},
    private Object updateDate;//: {},
    private Object startDate;//: {},
    private Object endDate;//: {},
    private EcGoodsBasicBean ecGoodsBasic;//: {},
    private String ecGoodsScore;//: "string",
    private AnsShopBasicBean ansShopBasic;//: {},
    private EcGoodsBrowsesBean ecGoodsBrowses;//: {},
    private String ansCustCollection;//: "string",
    private Integer praiseRate;//: 0,
    private String ecPointsRule;//: "string",
    private String goodsTabLabel;//: "string",
    private String goodsCateName;//: "string",
    private String goodsTypeLabel;//: "string",
    private String shopIdName;//: "string",
    private String saleFlagLabel;//: "string",
    private String contentByTile;//: "string",
    private String goodsAppraiseLabel;//: "string",
    private String newFlagLabel;//: "string",
    private Boolean enableFlag;//: true
}
