/*
 * Flat Serializable holder of string fields whose snake_case names stand unchanged, so @Data
 * accessors read like getPrepay_id.
 */
package com.jalratra.yishop.api.bean.app;

import java.io.Serializable;

import lombok.Data;

@Data
public class MapBean implements Serializable {

    private String nonce_str;
    private String appid;
    private String sign;
    private String trade_type;
    private String return_msg;
    private String result_code;
    private String mch_id;
    private String return_code;
    private String prepay_id;
}
