/*
 * Payload wrapper holding a list of ApiRefundListBean entries, with Lombok-generated accessors.
 */
package com.jalratra.yishop.api.bean.app;

import java.util.List;

import lombok.Data;
import lombok.ToString;

@Data
@ToString
public class BodyBean {

    private List<ApiRefundListBean> apiRefundList;
}
