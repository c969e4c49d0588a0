/*
 * Response holder with an error number, a message and a data part that carries an action code and
 * one ContainerBean.
 */
package com.jalratra.yishop.api.bean.app;

import lombok.Data;

@Data
public class ContainerDataBean {

    private Integer errno;
    private String errmsg;//返回的具体信息
    private DataBean data;

    @Data
    public static class DataBean {
        private Integer action;
        private ContainerBean ContainerData;

    }
}
