/*
 * Serializable goods entry holding id, name and cover, all kept as strings.
 */
package com.jalratra.yishop.api.bean.app;

import java.io.Serializable;

import lombok.Data;

/**
 * 商品套包专享价格详情的商品清单实体
 */
@Data
public class SecKillGoodsListBean implements Serializable {
    private String id;
    private String goodsName;
    private String goodsCover;

}
