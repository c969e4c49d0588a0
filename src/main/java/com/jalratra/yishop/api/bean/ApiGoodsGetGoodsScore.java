/*
 * Request naming a shop and a goods item by integer Ids, for querying that item's score.
 */
package com.jalratra.yishop.api.bean;

import io.swagger.annotations.ApiModelProperty;
import lombok.Data;

/**
 * 请求：根据商品Id查询评分
 */
@Data
public class ApiGoodsGetGoodsScore {

    @ApiModelProperty(name = "shopId", value = "店铺Id", example = "1", required = true)
    private Integer shopId;

    /**
     * Together with shopId, this identifies the goods item within that shop.
     */
    @ApiModelProperty(name = "goodsId", value = "商品Id", example = "1", required = true)
    private Integer goodsId;
}
