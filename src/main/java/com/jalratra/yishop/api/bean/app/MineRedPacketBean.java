/*
 * Response envelope for RedPacketsBean items; the body pairs the list with a separate Integer
 * total, which nothing here ties to the list's size.
 */
package com.jalratra.yishop.api.bean.app;

import java.util.List;

import lombok.Data;

@Data

public class MineRedPacketBean {

    private boolean success;
    private Integer errno;
    private String errmsg;
    private BodyBean body;

    @Data
    public static class BodyBean {
        private Integer total;
        private List<RedPacketsBean> redPackets;

    }
}
