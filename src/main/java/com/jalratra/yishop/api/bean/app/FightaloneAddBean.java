/*
 * Wraps an operation result as a success flag, error code and message, with a body holding three
 * string ids: the group order, the group and the order.
 */
package com.jalratra.yishop.api.bean.app;

import lombok.Data;

/**
 * 参数说明：
 * success：返回true，成功，返回false 操作失败
 * errno：错误码
 * errmsg：错误描述，
 * body：返回数据
 * 拼团相关
 */

@Data
public class FightaloneAddBean {
    private boolean success;
    private Integer errno;
    private String errmsg;
    private BodyBean body;

    @Data
    public static class BodyBean {
        private String groupOrderId;
        private String groupId;
        private String orderId;
    }

}
