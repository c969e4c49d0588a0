/*
 * Request body asking for a verification code, carrying only the target mobile number.
 */
package com.jalratra.yishop.api.bean;

import io.swagger.annotations.ApiModelProperty;
import lombok.Data;

/**
 * 验证-获取验证码
 */
@Data
public class ApiAuthVerifyCodeGet {
    @ApiModelProperty( value = "手机",name = "mobile", required = true, example = "13000000000")
    private String mobile;
}
