/*
 * Login request body holding a mobile number and a password, with Lombok @Data generating getters,
 * setters, equals, hashCode and toString.
 */
package com.jalratra.yishop.api.bean;

import io.swagger.annotations.ApiModelProperty;
import lombok.Data;

@Data
public class ApiAuthUserLogin {
    @ApiModelProperty( value = "手机",name = "mobile", required = true, example = "13000000000")
    private String mobile;

    @ApiModelProperty( value = "密码",name = "password", required = true, example = "admin123")
    private String password;
}
