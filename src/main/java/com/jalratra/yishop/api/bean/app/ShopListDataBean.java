/*
 * Holds one shop's data as a serializable bean: basic fields, nested beans for area, browse and
 * sales data, display labels, a score, and distance and sort filter values.
 */
package com.jalratra.yishop.api.bean.app;

import java.io.Serializable;

import lombok.Data;

/**
 * Lombok generates getters, setters, equals, hashCode and toString from every field, so adding a
 * field changes equality and the printed form.
 */
@Data
public class ShopListDataBean implements Serializable {
    private Integer id;
    private Boolean isNewRecord;
    private String remarks;
    /**
     * Typed as Object, so these dates accept any value, with no date type enforced.
     */
    private Object createDate;
    private Object updateDate;
    private String ansShopManager;
    private AnsShopBasicBean ansShopBasic;
    private String ansShopModify;
    private String ansMerchantInfo;
    private AreaBean area;
    private String ansCustFollow;
    private AnsShopBrowsesBean ansShopBrowses;
    private String ecGoodsBasic;
    private AnsSalesVolumeBean ansSalesVolume;
    private String ecShopScore;
    private String ecCategory;

    private String nameIdentifyLabel;
    private String sexLabel;
    private String loginFlagLabel;
    private String contractConfirmLabel;
    private String ifSignLabel;
    private String shopFeatureLabel;
    private String vipCardLabel;
    private String shopCateLabel;
    private String industryCateLabel;
    private String ifLicenceLabel;
    private String businessFlagLabel;
    private String enableFlagLabel;
    private String contentByTitle;
    private String ifContractLabel;
    private String signFlagLabel;
    /**
     * A boxed Float, so the score can be null when unset.
     */
    private Float comScore;
    private String freeType;

    private String distanceScope;//距离范围
    private String sortKey;//排序方式

    private String list;

    private String distanceShopId;
}
