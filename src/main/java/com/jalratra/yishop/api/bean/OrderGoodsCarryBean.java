/*
 * Lombok-generated mutable holder for a carry entry tied to an ordered goods line by order and
 * goods ids; OrderGoodsBean embeds it.
 */
package com.jalratra.yishop.api.bean;

import lombok.EqualsAndHashCode;
import lombok.Getter;
import lombok.Setter;
import lombok.ToString;

/**
 * 订单商品配置
 */
@Setter
@Getter
@ToString
@EqualsAndHashCode
public class OrderGoodsCarryBean {

  private Integer id;
  private Integer orderId;
  private Integer goodsId;
  private Integer carryId;
  private String carryName;
  private Integer weight;
  private String picUrl;
  private Integer comment;

}
