/*
 * Wraps one list of ApiRefundListBean; Lombok @Data generates its accessors.
 */
package com.jalratra.yishop.api.bean.app;

import java.util.List;

import lombok.Data;

@Data
public class DataBean {

    private List<ApiRefundListBean> apiRefundList;

}
