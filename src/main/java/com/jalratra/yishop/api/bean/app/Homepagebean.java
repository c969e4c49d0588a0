/*
 * Response holder whose body carries a list of district entries, alongside the success flag, error
 * number and message.
 */
package com.jalratra.yishop.api.bean.app;

import java.util.List;

import lombok.Data;

@Data
public class Homepagebean {

    private boolean success;
    private Integer errno;
    private String errmsg;
    private BodyBean body;

    @Data
    public static class BodyBean {

        private List<DistrictListDataBean> DistrictListData;

    }
}
