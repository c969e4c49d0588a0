/*
 * Holds the same registration fields as ApiAuthRegister plus a separate wxCode string, and Lombok
 * @Data generates accessors, equals, hashCode and toString.
 */
package com.jalratra.yishop.api.bean;

import io.swagger.annotations.ApiModelProperty;
import lombok.Data;

@Data
public class ApiAuthRegister_wx {
    @ApiModelProperty( value = "用户名",name = "username", required = true, example = "admin123")
    private String username;

    @ApiModelProperty( value = "手机",name = "mobile", required = true, example = "13000000000")
    private String mobile;

    @ApiModelProperty( value = "密码",name = "password", required = true, example = "admin123")
    private String password;

    @ApiModelProperty( value = "验证码",name = "code", required = true, example = "1234")
    private String code;

    /**
     * wxCode is a second code held apart from the code field above, so one request carries both
     * values.
     */
    @ApiModelProperty( value = "验证码",name = "wxCode", required = true, example = "1234")
    private String wxCode;

}
