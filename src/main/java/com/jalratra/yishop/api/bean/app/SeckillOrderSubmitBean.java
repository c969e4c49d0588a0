/*
 * Models a seckill order submission response: a success flag, errno code and errmsg text, plus a
 * nested body with the submit id and order ids; Lombok @Data generates the accessors.
 */
package com.jalratra.yishop.api.bean.app;

import lombok.Data;

@Data
public class SeckillOrderSubmitBean {

    /**
     * success : true
     * errno : 200
     * errmsg :
     * body : {"submitId":"33dbe2c588b74a839dc84bfebfddeca5","orderIds":"325229332627529064"}
     */

    private boolean success;
    private Integer errno;
    private String errmsg;
    private BodyBean body;

    @Data
    public static class BodyBean {
        /**
         * submitId : 33dbe2c588b74a839dc84bfebfddeca5
         * orderIds : 325229332627529064
         */

        private String submitId;
        private String orderIds;
    }
}
