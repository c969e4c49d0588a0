/*
 * Request body listing the ids of the products, such as [1,2], to remove from the cart.
 */
package com.jalratra.yishop.api.bean;

import io.swagger.annotations.ApiModelProperty;
import lombok.Data;

import java.util.List;

@Data
public class ApiCartDeleted {
    @ApiModelProperty( value = "产品Id列表",name = "productIds", required = true, example = "[1,2]")
    private List<Integer> productIds;
}
