/*
 * Request body for changing a password. It pairs the mobile number with the new password and the
 * old one, and Lombok @Data supplies getters, setters and equality.
 */
package com.jalratra.yishop.api.bean;

import io.swagger.annotations.ApiModelProperty;
import lombok.Data;

/**
 * 修改密码
 */
@Data
public class ApiAuthChangePassword {
    @ApiModelProperty( value = "手机",name = "mobile", required = true, example = "13000000000")
    private String mobile;

    @ApiModelProperty( value = "密码",name = "password", required = true, example = "admin123")
    private String password;

    @ApiModelProperty( value = "旧密码",name = "oldPassword", required = true, example = "admin123")
    private String oldPassword;
}
