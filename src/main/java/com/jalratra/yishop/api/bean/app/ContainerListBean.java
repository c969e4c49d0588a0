/*
 * Response holder with an error number, a message and a data part that pairs a count with a list
 * of ContainerBean entries.
 */
package com.jalratra.yishop.api.bean.app;

import java.util.List;

import lombok.Data;

@Data
public class ContainerListBean {

    private Integer errno;
    private String errmsg;
    private DataBean data;

    @Data
    public static class DataBean {

        private Integer count;
        private List<ContainerBean> data;

    }
}
