/*
 * Response for entering the payment page; it and its nested body are Serializable, so the whole
 * object can be serialized.
 */
package com.jalratra.yishop.api.bean.app;

import java.io.Serializable;
import java.util.List;

import lombok.Data;

/**
 * 进入支付页面 ,返回的 bean
 */
@Data
public class OrderPayDetailBean implements Serializable {

    private boolean success;
    private Integer errno;
    private String errmsg;
    private BodyBean body;

    @Data
    public static class BodyBean implements Serializable {

        private List<String> orderIdList;
        private String submitId;
        /**
         * Held as a single string, unlike the list in orderIdList.
         */
        private String zeroOrderIds;
    }
}
