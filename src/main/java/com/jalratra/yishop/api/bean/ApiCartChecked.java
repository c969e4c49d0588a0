/*
 * Request body that sets one checked flag on several cart products at once.
 */
package com.jalratra.yishop.api.bean;

import io.swagger.annotations.ApiModelProperty;
import lombok.Data;

import java.util.List;

@Data
public class ApiCartChecked {
    @ApiModelProperty( value = "产品Id列表",name = "productIds", required = true, example = "[1,2]")
    private List<Integer> productIds;

    /**
     * An Integer flag whose documented example is 1. Because it is boxed, a value left out of the
     * request stays null.
     */
    @ApiModelProperty( value = "标识被选",name = "isChecked", required = true, example = "1")
    private Integer isChecked;
}
