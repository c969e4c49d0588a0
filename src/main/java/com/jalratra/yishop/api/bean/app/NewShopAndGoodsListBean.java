/*
 * Holds one shop entry of a listing, with shop details, area and sales volume in nested beans,
 * labels and flags as plain strings, and the shop's goods as a list.
 */
package com.jalratra.yishop.api.bean.app;

import java.util.List;

import lombok.Data;

/**
 * Lombok generates getters, setters, equals, hashCode and toString over every field.
 */
@Data
public class NewShopAndGoodsListBean {
    private String id;
    private Boolean isNewRecord;
    private String remarks;
    /**
     * The four date fields are typed Object, so readers must check the runtime type before use.
     */
    private Object createDate;
    private Object updateDate;
    private Object startDate;
    private Object endDate;
    private AnsShopBasicBean ansShopBasic;
    private AreaBean area;
    private String ansShopBrowses;
    private String ecGoodsBasic;
    private AnsSalesVolumeBean ansSalesVolume;
    private String ecShopScore;
    private String ecCategory;
    private String contractConfirmLabel;
    private String ifSignLabel;
    private String shopFeatureLabel;
    private String vipCardLabel;
    private String shopCateLabel;
    private String industryCateLabel;
    private String ifLicenceLabel;
    private String businessFlagLabel;
    private String enableFlagLabel;
    private String signFlagLabel;
    private String distanceScope;
    private String contentByTile;
    private String sortKey;
    private Float comScore;
    private String distanceShopId;
    private String shopFeaturesList;
    private String goodsSales;
    private String condition;
    /**
     * Stays null until set, since no default list is assigned.
     */
    private List<ApiEcGoodsBasicBean> apiEcGoodsBasic;
}
