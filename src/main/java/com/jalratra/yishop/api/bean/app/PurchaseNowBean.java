/*
 * Lombok @Data gives accessors, equals, hashCode and toString for this purchase-now response.
 */
package com.jalratra.yishop.api.bean.app;

import lombok.Data;

/**
 * 立即购买返回的数据返回对象
 *
 */
@Data
public class PurchaseNowBean {

    private boolean success;
    private Integer errno;
    private String errmsg;
    private BodyBean body;


    /**
     * Body with the order and submit ids.
     */
    @Data
    public static class BodyBean {

        private String orderId;
        private String submitId;
    }
}
