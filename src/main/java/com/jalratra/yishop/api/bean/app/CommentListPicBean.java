/*
 * Holds a list of image strings and an int postion, with accessors generated by Lombok.
 */
package com.jalratra.yishop.api.bean.app;

import java.util.List;

import lombok.Data;

@Data
public class CommentListPicBean {

  List<String> image;
  int postion;
}
