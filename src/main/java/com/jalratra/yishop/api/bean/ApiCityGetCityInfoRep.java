package com.jalratra.yishop.api.bean;

import io.swagger.annotations.ApiModelProperty;
import lombok.Data;

/**
 * 响应：根据经纬度获取当前城市信息
 */
@Data
public class ApiCityGetCityInfoRep {

    // 省
    @ApiModelProperty(name = "province", value = "省", example = "四川", required = true)
    private String province;

    // 市
    @ApiModelProperty(name = "city", value = "市", example = "成都", required = true)
    private String city;

    // 区
    @ApiModelProperty(name = "city", value = "区", example = "青羊", required = true)
    private String county;
}
