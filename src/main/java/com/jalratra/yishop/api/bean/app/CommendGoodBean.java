/*
 * Response wrapper whose body holds a total count and a list of ApiEcGoodsBasicListBean entries;
 * Lombok generates the getters and setters.
 */
package com.jalratra.yishop.api.bean.app;

import java.util.List;

import lombok.Data;

@Data
public class CommendGoodBean {

  private boolean success;
  private Integer errno;
  private String errmsg;
  private BodyBean body;

  @Data
  public static class BodyBean {

    private Integer total;
    private List<ApiEcGoodsBasicListBean> apiEcGoodsBasicList;

  }
}
