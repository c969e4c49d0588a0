/*
 * Response envelope with a success flag, error number and message, plus a body that carries a list
 * of feature-key entries.
 */
package com.jalratra.yishop.api.bean.app;

import java.util.List;

import lombok.Data;

/**
 *
 * 特权订单列表实体
 * */
@Data
public class PreferentialBean {

    private boolean success;
    private Integer errno;
    private String errmsg;
    private BodyBean body;

    @Data
    public static class BodyBean {
        private List<FeatureKeysListDataBean> FeatureKeysListData;

    }
}
