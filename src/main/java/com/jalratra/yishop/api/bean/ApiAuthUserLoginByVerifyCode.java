/*
 * Login request body that pairs a mobile number with a verification code in place of a password,
 * with accessors from @Data.
 */
package com.jalratra.yishop.api.bean;

import io.swagger.annotations.ApiModelProperty;
import lombok.Data;

@Data
public class ApiAuthUserLoginByVerifyCode {
    @ApiModelProperty( value = "手机",name = "mobile", required = true, example = "13000000000")
    private String mobile;

    @ApiModelProperty(value = "验证码",name ="verifyCode", required = true, example = "1234" )
    private String verifyCode;
}
