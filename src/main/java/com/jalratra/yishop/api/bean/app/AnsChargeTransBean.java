package com.jalratra.yishop.api.bean.app;

import lombok.Data;

/**
 * Lombok generates accessors, equals, hashCode and toString over every field; since isNewRecord is
 * a Boolean wrapper, its accessors are getIsNewRecord and setIsNewRecord, and may return null.
 */
@Data
public class AnsChargeTransBean
{

  /**
   * 交易ID主键
   */
  private String id;
  /**
   * 是否为 new Record
   */
  private Boolean isNewRecord;
  /**
   * 备注
   */
  private String remarks;
  /**
   * 创建时间
   */
  private Object createDate;
  /**
   * 最后修改时间
   */
  private Object updateDate;
  /**
   * 交易时间
   */
  private String transTime;
  /**
   * 业务主体类型
   */
  private String bodyType;
  /**
   * 业务主体ID
   */
  private String bodyId;
  /**
   * 客户ID
   */
  private String buyerId;
  /**
   * 交易号
   */
  private String tradeNo;
  /**
   * 交易金额
   */
  private Double transAmount;
  /**
   * 实际到账金额
   */
  private Double actualAmount;
  /**
   * 交易费用
   */
  private Double transFee;
  /**
   * 交易类型
   */
  private String transType;
  /**
   * 交易渠道
   */
  private String transChannel;
  /**
   * 交易状态
   */
  private String transStatus;

}
