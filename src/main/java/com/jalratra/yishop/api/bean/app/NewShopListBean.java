/*
 * Holds one shop entry as plain data: Lombok's @Data generates the getters, setters, equals,
 * hashCode and toString, and nested beans carry the shop's basic details, area, browse and
 * sales-volume data, while most other attributes are kept as ready-made label strings.
 */
package com.jalratra.yishop.api.bean.app;

import lombok.Data;

/**
 * @program: yishop
 * @description: 店铺信息
 */
@Data
public class NewShopListBean {
    private String id;
    private Boolean isNewRecord;
    private String remarks;
    /**
     * Both dates are typed Object, so any value type can be stored here, and this bean does no
     * date conversion.
     */
    private Object createDate;
    private Object updateDate;
    private AnsShopBasicBean ansShopBasic;//	店铺信息
    private AreaBean area;//	区域名称
    private AnsShopBrowsesBean ansShopBrowses;
    private String ecGoodsBasic;
    private AnsSalesVolumeBean ansSalesVolume;
    private String ecShopScore;
    private String ecCategory;
    private String contractConfirmLabel;
    private String ifSignLabel;//	是否签署合同
    private String shopFeatureLabel;//	店铺特色
    private String vipCardLabel;//	VIP会员卡
    private String shopCateLabel;//	店铺类型
    private String industryCateLabel;//	行业类别
    private String ifLicenceLabel;//	是否是有执照的店铺
    private String businessFlagLabel;//	是否营业
    private String enableFlagLabel;//	是否启用
    private String signFlagLabel;//	是否签署
    private String distanceScope;//	距离
    private String contentByTitle;
    private String sortKey;
    private String list;
    private String distanceShopId;
}
