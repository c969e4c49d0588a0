/*
 * Flat record joining an id, remarks and four date fields with nested collection, goods, shop and
 * browse beans, plus string labels; Lombok generates accessors.
 */
package com.jalratra.yishop.api.bean.app;

import lombok.Data;

/**
 * 用户收藏列表
 */
@Data
public class CollectListDataBean {

    private String id;
    private Boolean isNewRecord;
    private String remarks;
    /**
     * These date fields are typed Object, so any value type fits; readers must check or cast
     * before use.
     */
    private Object createDate;
    private Object updateDate;
    private Object startDate;
    private Object endDate;
    private AnsCustCollectionBean ansCustCollection;
    private EcGoodsBasicBean ecGoodsBasic;
    private AnsShopBasicBean ansShopBasic;
    private EcGoodsBrowsesBean ecGoodsBrowses;
    private String custIdName;
    private String goodsIdName;
    private String goodsCateLabel;
    private String goodsTypeLabel;
    private String saleFlagLabel;


}
