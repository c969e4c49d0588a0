/*
 * Carries one purchase record: goods, shop, order, quantity and an optional date range.
 */
package com.jalratra.yishop.api.bean.app;

import java.io.Serializable;

import lombok.Data;

@Data
public class AnsSubmitGoodsRecordListBean implements Serializable {
    private String id;
    private Boolean isNewRecord;
    private String remarks;
    private Object createDate; // 创建日期
    private Object updateDate; // 更新日期
    /**
     * Like the other dates, this is typed Object, so it accepts a value of any type.
     */
    private Object startDate; // 开始日期
    private Object endDate; // 结束日期
    private Integer goodsId; // 商品id
    private Integer purchaseNumber; // 采购数量
    private Integer shopId; // 商店id
    private String orderId; // 订单id
    private String goodsName; // 商品名称
}
