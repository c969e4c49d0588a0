/*
 * Response envelope whose body holds a list of AnsQueenMemberTypeListBean entries; Lombok @Data
 * supplies getters, setters, equals, hashCode and toString.
 */
package com.jalratra.yishop.api.bean.app;

import java.util.List;

import lombok.Data;

@Data
public class MineQueeenCardPayStyle {
    private boolean success;
    private Integer errno;
    private String errmsg;
    private BodyBean body;

    @Data
    public static class BodyBean {
        private List<AnsQueenMemberTypeListBean> ansQueenMemberTypeList;
    }
}
