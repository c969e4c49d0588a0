package com.jalratra.yishop.api.bean.app;

import lombok.Data;

@Data
public class AnsCustRefundBean {

    private String id;//ID
    private Boolean isNewRecord;//新增
    private String remarks;//备注信息
    private Object createDate;//创建日期
    private Object updateDate;//更新日期
    private String orderId;//订单id
    private String detailsId;//订单详情id
    private String custId;//网上用户id
    private Integer shopId;//店铺id
    private Integer goodsId;//商品id
    private String refundReason;//退款原因
    private String otherReason;//其它原因
    /**
     * Both amounts are nullable Doubles; actualAmount is kept apart so the sum refunded can differ
     * from the sum due.
     */
    private Double refundAmount;//应退金额
    private Double actualAmount;//实退金额
    private String refundDetails;//退款留言
    private String refundEvidence;//退款凭证
    private String refundStatus;//退款状态
    private String updatePgm;//维护方名

}
