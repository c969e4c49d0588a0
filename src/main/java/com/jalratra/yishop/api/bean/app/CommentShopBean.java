/*
 * Carries an orderId plus two strings, serviceAttitude and shopEnvironment, with Lombok accessors.
 */
package com.jalratra.yishop.api.bean.app;

import lombok.Data;

@Data
public class CommentShopBean {

  String orderId;
 String serviceAttitude;
 String shopEnvironment;
}
