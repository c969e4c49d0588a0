package com.jalratra.yishop.api.bean.app;

import lombok.Data;

/**
 * 订单商品套品
 */
@Data
public class ScpOrderGoodsCarryBean {
    /**
     * id
     */
    private Integer id;
    /**
     * 订单id
     */
    private Integer orderId;
    /**
     * 商品id
     */
    private Integer goodsId;
    /**
     * 套品id
     */
    private Integer carryId;
    /**
     * 套品名称
     */
    private String carryName;
    /**
     * 重量
     */
    private Integer weight;
    /**
     * 图片地址
     */
    private String picUrl;
    /**
     * 是否评论
     */
    private Integer comment;
}
