/*
 * Serializable holder for one shop record, with Lombok's @Data generating accessors, equals,
 * hashCode and toString; it nests AnsShopBasicBean, AreaBean and AnsShopBrowsesBean objects, and
 * most other fields are plain strings.
 */
package com.jalratra.yishop.api.bean.app;

import java.io.Serializable;

import lombok.Data;

@Data
public class ApiShopBean implements Serializable {

    private String id;
    private Boolean isNewRecord;
    private String remarks;
    /**
     * Typed as Object, so any value can be held here; readers must check or cast its type before
     * use.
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
    private String ecCategory;
    private String nameIdentifyLabel;
    private String sexLabel;
    private String loginFlagLabel;
    private String contractConfirmLabel;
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
     * Held as a String, so numeric use needs parsing first.
     */
    private String salesCount;
}
