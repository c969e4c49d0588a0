/*
 * Lombok-generated mutable holder for one ordered goods line: ids linking order, shop and goods, a
 * quantity, a price, specification strings and an embedded carry record.
 */
package com.jalratra.yishop.api.bean;

import java.math.BigDecimal;
import lombok.EqualsAndHashCode;
import lombok.Getter;
import lombok.Setter;
import lombok.ToString;

/**
 * 商店订单商品
 */
@Setter
@Getter
@ToString
@EqualsAndHashCode
public class OrderGoodsBean {

  private Integer id;
  private Integer orderId;
  private Integer shopId;//商店编号
  private Integer goodsId;
  private String goodsName;
  private String goodsSn;

  private Integer number;
  private BigDecimal price;

  //商品规格
  private String[] specifications;

  private String picUrl;

  private Integer comment;

  /**
   * Included in the generated equals, hashCode and toString, so it delegates to
   * OrderGoodsCarryBean's own versions.
   */
  private OrderGoodsCarryBean goodsCarry;


}
