/*
 * Response holder with a success flag, an error number and a message, plus a body holding a total
 * and a list of MessListEntity.
 */
package com.jalratra.yishop.api.bean.app;

import java.util.List;

import lombok.Data;

@Data
public class DemoListModel {

    private boolean success;
    private Integer errno;
    private String errmsg;
    private BodyEntity body;

    @Data
    public static class BodyEntity {

        private Integer total;
        private List<MessListEntity> messList;

    }
}
