/*
 * Request body holding a single mobile number to check, with @Data generating its accessors.
 */
package com.jalratra.yishop.api.bean;

import io.swagger.annotations.ApiModelProperty;
import lombok.Data;

/**
 * 检查手机号
 */
@Data
public class ApiAuthCheckMobile {
    @ApiModelProperty( value = "手机",name = "mobile", required = true, example = "13000000000")
    private String mobile;

}
