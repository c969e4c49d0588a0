/*
 * Request carrying a coordinate pair as two strings, for looking up the current province, city and
 * district.
 */
package com.jalratra.yishop.api.bean;

import io.swagger.annotations.ApiModelProperty;
import lombok.Data;

/**
 * 请求：根据经纬度获取当前城市信息
 */
@Data
public class ApiCityGetCityInfoReq {

    @ApiModelProperty(name = "lat", value = "坐标经度", example = "116.307629", required = true)
    private String lat;

    /**
     * Swagger documents this field under a different name than the Java field.
     */
    @ApiModelProperty(name = "lot", value = "坐标纬度", example = "40.058359", required = true)
    private String lon;
}
