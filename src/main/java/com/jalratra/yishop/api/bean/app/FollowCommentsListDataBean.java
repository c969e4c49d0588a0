/*
 * Holds one entry of a followed-shop list, pairing nested shop details with display strings and a
 * score; Lombok generates accessors, equals, hashCode and toString.
 */
package com.jalratra.yishop.api.bean.app;

import java.io.Serializable;

import lombok.Data;

@Data
public class FollowCommentsListDataBean implements Serializable {

    private String id;
    private Boolean isNewRecord;
    private String remarks;
    /**
     * Typed Object, as is updateDate, so whatever date representation is assigned is stored
     * without conversion.
     */
    private Object createDate;
    private Object updateDate;
    private String ansCustFollow;
    private String ecGoodsBasic;
    private AnsShopBasicBean ansShopBasic;
    private String custIdName;
    private String shopIdName;
    private String shopFeatureLabel;
    private String vipCardLabel;
    private String shopCateLabel;
    private String businessFlagLabel;
    private Float comScore;

}
