/*
 * Data holder for a goods record with no logic of its own; Lombok supplies the accessors and value
 * methods.
 */
package com.jalratra.yishop.api.bean.app;

import lombok.Data;

@Data
public class ApiEcGoodsBasicBean {
    private String id;

    private Boolean isNewRecord;

    private String remarks;

    /**
     * The four date fields are typed as Object, so callers must check the runtime type before
     * using a value.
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

    private String praiseRate;

    private String ecPoStringsRule;

    private String goodsTabLabel;

    private String goodsCateName;

    private String goodsTypeLabel;

    private String shopIdName;

    private String saleFlagLabel;

    private String contentByTile;

    private String goodsAppraiseLabel;

    private String newFlagLabel;

    /**
     * The Boolean wrapper can hold null, unlike a primitive boolean.
     */
    private Boolean enableFlag;

    private String statusType;
}
