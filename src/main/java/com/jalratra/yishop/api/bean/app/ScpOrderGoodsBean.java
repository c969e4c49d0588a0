/*
 * Carries one goods line of an order, tied to it by orderId; @Data supplies the accessors.
 */
package com.jalratra.yishop.api.bean.app;

import java.math.BigDecimal;

import lombok.Data;

@Data
public class ScpOrderGoodsBean {
    private Integer id;
    private Integer orderId;
    private Integer goodsId;
    private String goodsName;
    private String goodsSn;
    private Integer number;
    private BigDecimal price;
    /**
     * The generated getter returns this array itself, so callers share it.
     */
    private String[] specifications;
    private String picUrl;
    private Integer comment;
    private AnsShopBasicBean shopBasic;

    private ScpOrderGoodsCarryBean goodsCarry;
}
