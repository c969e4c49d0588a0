/*
 * Serializable holder for one order-list entry; Lombok generates accessors, equals, hashCode and
 * toString, and it joins a nested order and customer bean with string fields and labels.
 */
package com.jalratra.yishop.api.bean.app;

import java.io.Serializable;

import lombok.Data;

@Data
public class GpOrderListBean implements Serializable {
    private String id;
    private Boolean isNewRecord;
    private String remarks;
    /**
     * Date fields are typed Object, so any value the deserializer produces is kept without
     * conversion.
     */
    private Object createDate;
    private Object updateDate;
    private Object startDate;
    private Object endDate;
    private String intfAnsShopBasic;
    private String intfAnsOrder;
    private String intfAnsCustBasic;
    private String intfCpCreateInfo;
    private String orderStatusList;
    /**
     * Only this and ansCustBasic are typed beans; other related records stay raw strings.
     */
    private GpOrderBean gpOrder;
    private String ansOrderDetails;
    private String ecGoodsBasic;
    private String ansShopBasic;
    private AnsCustBasicBean ansCustBasic;
    private String paymentMethodLabel;
    private String orderStatusLabel;
    private String goodsCateLabel;
    private String goodsTypeLabel;
    private String saleFlagLabel;
    private String shopCateLabel;
    private String industryCateLabel;
    private String businessFlagLabel;
    private String enableFlagLabel;
}
