/*
 * Serializable Lombok data holder that pairs an AnsCustCartBean with an EcGoodsBasicBean and
 * record metadata; @Data generates accessors, equals, hashCode and toString.
 */
package com.jalratra.yishop.api.bean.app;

import java.io.Serializable;

import lombok.Data;

@Data
public class ApiAnsCustCartListBean implements Serializable {
    private String id;
    private Boolean isNewRecord;
    private String remarks;
    /**
     * The dates are typed Object, so any value type passes through the bean unconverted.
     */
    private Object createDate;
    private Object updateDate;
    private Object startDate;
    private Object endDate;
    private AnsCustCartBean ansCustCart;
    private EcGoodsBasicBean ecGoodsBasic;
    private String ansShopBasic;

}
