/*
 * Response wrapper whose body holds a total and a list of CommentsListDataBean entries.
 */
package com.jalratra.yishop.api.bean.app;

import java.util.List;

import lombok.Data;

@Data
public class CommentsBean {

  private boolean success;
  private Integer errno;
  private String errmsg;
  private BodyBean body;

  @Data
  public static class BodyBean {

    private Integer total;
    /**
     * Lombok names this capitalized field's accessors getCommentsListData and setCommentsListData.
     */
    private List<CommentsListDataBean> CommentsListData;

  }
}
