/*
 * Request body for resetting a password by mobile. It carries the mobile number, the new password
 * and the verification code, with accessors from @Data.
 */
package com.jalratra.yishop.api.bean;

import io.swagger.annotations.ApiModelProperty;
import lombok.Data;

/**
 * 使用手机重置密码
 */
@Data
public class ApiAuthReset {
    @ApiModelProperty( value = "手机",name = "mobile", required = true, example = "13000000000")
    private String mobile;

    @ApiModelProperty( value = "密码",name = "password", required = true, example = "admin123")
    private String password;

    @ApiModelProperty( value = "验证码",name = "code", required = true, example = "1234")
    private String code;
}
