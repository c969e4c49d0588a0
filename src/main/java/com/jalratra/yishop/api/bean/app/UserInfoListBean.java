/*
 * A Lombok @Data holder for a success flag, error number and message, plus a body wrapping a list
 * of GrouponUserListBean entries.
 */
package com.jalratra.yishop.api.bean.app;

import java.util.List;

import lombok.Data;

@Data
public class UserInfoListBean {

    private boolean success;
    private Integer errno;
    private String errmsg;
    private BodyBean body;

    @Data
    public static class BodyBean {
        private List<GrouponUserListBean> list;

    }
}
