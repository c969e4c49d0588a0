/*
 * Response envelope whose body wraps a single list of VipCardListBean entries under the generic
 * field name list.
 */
package com.jalratra.yishop.api.bean.app;

import java.util.List;

import lombok.Data;

@Data
public class MineVipCardBean {
    private boolean success;
    private Integer errno;
    private String errmsg;
    private BodyBean body;

    @Data
    public static class BodyBean {
        private List<VipCardListBean> list;
    }
}
