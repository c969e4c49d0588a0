/*
 * Result holder whose body carries a single group activity object rather than a list.
 */
package com.jalratra.yishop.api.bean.app;

import lombok.Data;

@Data
public class SpellDetailsBean {

    private boolean success;
    private Integer errno;
    private String errmsg;
    private BodyBean body;

    @Data
    public static class BodyBean {

        private GroupActivityDataBean GroupActivityData;

    }
}
