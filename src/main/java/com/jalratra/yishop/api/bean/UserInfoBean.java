/*
 * Lombok-generated mutable holder of user profile fields; the generated equals and hashCode
 * compare every field, so beans with equal values match.
 */
package com.jalratra.yishop.api.bean;

import lombok.EqualsAndHashCode;
import lombok.Getter;
import lombok.Setter;
import lombok.ToString;

/**
 * 用户信息
 */
@Setter
@Getter
@ToString
@EqualsAndHashCode
public class UserInfoBean {

  private String nickName;
  private String avatar;
  private String country;
  private String province;
  private String city;
  private String language;
  private Byte gender;

}
