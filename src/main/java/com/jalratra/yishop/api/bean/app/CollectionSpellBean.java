/*
 * Response wrapper with a success flag, an error number, a message and a body type that has no
 * fields; Lombok's @Data generates the accessors.
 */
package com.jalratra.yishop.api.bean.app;

import lombok.Data;

@Data
public class CollectionSpellBean {

  private boolean success;
  private Integer errno;
  private String errmsg;
  private BodyBean body;
  @Data
  public static class BodyBean {
  }
}
