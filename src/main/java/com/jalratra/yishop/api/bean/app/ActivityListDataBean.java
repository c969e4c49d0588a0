/*
 * Serializable record grouping goods, shop and browse beans with category, type and sale-flag
 * labels; Lombok's @Data generates accessors, equals, hashCode and toString.
 */
package com.jalratra.yishop.api.bean.app;

import java.io.Serializable;

import lombok.Data;

@Data
public class ActivityListDataBean implements Serializable {

    private String id;
    private Boolean isNewRecord;
    private String remarks;
    private Object createDate;
    private Object updateDate;
    private EcGoodsBasicBean ecGoodsBasic;
    private AnsShopBasicBean ansShopBasic;
    private EcGoodsBrowsesBean ecGoodsBrowses;
    private String goodsCateLabel;
    private String goodsTypeLabel;
    private String saleFlagLabel;

}
