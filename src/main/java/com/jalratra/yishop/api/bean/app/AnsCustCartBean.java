package com.jalratra.yishop.api.bean.app;

import java.io.Serializable;

import lombok.Data;

/**
 * 购物车表Bean类
 *
 * @ClassName: AnsCustCartBean
 */
@Data
public class AnsCustCartBean implements Serializable {

    private String id;//ID
    private Boolean isNewRecord;//新增
    private String remarks;//备注信息
    private Object createDate;//创建日期
    private Object updateDate;//更新日期

    private Object startDate; //开始日期
    private Object endDate; // 结束日期


    private String custId; //网上用户ID
    private String goodId; //商品ID
    /**
     * Price and quantity are kept as text, so any arithmetic must parse them first; nothing here
     * checks their format.
     */
    private String unitPrice; //商品单价
    private String purchaseNumber; //购买数量
    private String cartTime;//怎加购物车时间

}
