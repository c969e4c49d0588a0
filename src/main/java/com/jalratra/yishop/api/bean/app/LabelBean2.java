/*
 * Carries a success flag, numeric code, message and a body holding one list of keyword entries.
 */
package com.jalratra.yishop.api.bean.app;

import java.util.List;

import lombok.Data;

@Data
public class LabelBean2 {

    private boolean success;
    private Integer errno;
    private String errmsg;
    private BodyBean body;

    @Data
    public static class BodyBean {

        private List<KeywordListDataBean> HotSearchKeysListData;
    }
}
