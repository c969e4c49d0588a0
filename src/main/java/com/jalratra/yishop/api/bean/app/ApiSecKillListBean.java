/*
 * Holds one seckill package row as a Serializable Lombok @Data bean, with prices kept as strings.
 */
package com.jalratra.yishop.api.bean.app;

import java.io.Serializable;

import lombok.Data;

/**
 * <p>
 * <b>描述：</b>秒杀列表实体
 */

@Data
public class ApiSecKillListBean implements Serializable {

    private String id;
    private String packageCover;
    private String packageThumb;
    private String packageName;
    private String packageGoodsName;
    private String packagePrice;
    private String offlinePrice;
    /**
     * Only numeric field here, so callers need no parsing for it.
     */
    private Integer salesProgressRate;

}
