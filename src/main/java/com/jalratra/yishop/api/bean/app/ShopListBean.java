/*
 * Serializable data holder for one shop entry in a list, combining plain fields, nested beans for
 * basic info, cart items, browse records, area and sales volume, and many String label fields. It
 * has no logic of its own; Lombok supplies all accessors.
 */
package com.jalratra.yishop.api.bean.app;

import java.io.Serializable;
import java.util.List;

import lombok.Data;

/**
 * Lombok generates getters, setters, equals, hashCode and toString over every field, so adding a
 * field changes equality and string output.
 */
@Data
public class ShopListBean implements Serializable {

    private String id;

    /**
     * Boolean wrapper may be null; Lombok names its getter getIsNewRecord.
     */
    private Boolean isNewRecord;

    private String remarks;  // 备注信息

    /**
     * Typed Object, so these date fields accept any value type and readers must check the type
     * before casting.
     */
    private Object createDate;    //  创建日期

    private Object updateDate;    //  更新日期

    private Object startDate;    // 开始 时间

    private Object endDate;        // 结束 时间

    private String ansShopManager;

    private AnsShopBasicBean ansShopBasic;

    private List<ApiAnsCustCartListBean> apiAnsCustCartList;

    private AnsShopBrowsesBean ansShopBrowses;

    private AreaBean area;

    private String ecGoodsBasic;

    private AnsSalesVolumeBean ansSalesVolume;

    private String ecShopScore;

    private String ansShopModify;  //联系商家信息

    private String ansMerchantInfo; //联系商家消息
    private String ansCustFollow; //关注
    private String ecCategory; //收藏


    private String nameIdentifyLabel;

    private String sexLabel;

    private String loginFlagLabel;

    private String sortKey;            // 排序 键
    private String distanceShopId;
    private String distanceScope;


    private String list;

    /**
     * 是否签协议
     */
    private String ifSignLabel;

    /**
     * 确认签协议
     */
    private String contractConfirmLabel;

    /**
     * 店铺特色
     */
    private String shopFeatureLabel;

    /**
     * 会员卡
     */
    private String vipCardLabel;

    /**
     * 店铺分类
     */
    private String shopCateLabel;

    /**
     * 行业分类
     */
    private String industryCateLabel;

    /**
     *  营业执照
     */
    private String ifLicenceLabel;

    /**
     *  商家状态
     */
    private String businessFlagLabel;

    /**
     *  平台参与
     */
    private String enableFlagLabel;
    /**
     *  通知公告
     */
    private String contentByTitle;

    /**
     *  签合同
     */
    private String ifContractLabel;

    /**
     *  是否签协议
     */
    private String signFlagLabel;
    /**
     * Float wrapper may be null, and unboxing a null value throws NullPointerException.
     */
    private Float comScore;

    private String dateTime;//推广时间
}
