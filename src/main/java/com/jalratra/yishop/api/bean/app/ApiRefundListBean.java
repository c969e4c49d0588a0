/*
 * Carries one refund list entry as a Lombok @Data bean, nesting shop, customer and goods beans
 * beside the refund record.
 */
package com.jalratra.yishop.api.bean.app;

import lombok.Data;

@Data
public class ApiRefundListBean {

    private String id;
    private Boolean isNewRecord;
    private String remarks;
    /**
     * Typed as Object, so the dates hold any representation and callers must cast.
     */
    private Object createDate;
    private Object updateDate;
    private AnsCustRefundBean ansCustRefund;
    private String ansOrderDetails;
    private String ansOrder;
    private AnsShopBasicBean ansShopBasic;
    private AnsCustBasicBean userInfo;
    private EcGoodsBasicBean ecGoodsBasic;
    private String refundReasonLabel;
    private String refundStatusLabel;

}
