/*
 * Serializable holder for one order-detail entry in an API list; Lombok's @Data generates its
 * getters, setters, equals, hashCode and toString.
 */
package com.jalratra.yishop.api.bean.app;

import java.io.Serializable;

import lombok.Data;

@Data
public class ApiOrderDetailsListBean implements Serializable {

    private String id;

    private Boolean isNewRecord;

    private String remarks;

    /**
     * Typed as Object, so any value type is accepted here and for updateDate.
     */
    private Object createDate;

    private Object updateDate;

    private IntfAnsOrderDetailsBean intfAnsOrderDetails;

    private String ansOrderDetails;

    private String ecGoodsBasic;

    private String ansShopBasic;

    private String detailsStatusLabel;

}
