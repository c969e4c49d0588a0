/*
 * Serializable package record with display texts, prices kept as strings, quota flag and sales
 * rate, plus detail lines and a nested goods list.
 */
package com.jalratra.yishop.api.bean.app;

import java.io.Serializable;
import java.util.List;

import lombok.Data;

/**
 * 软件专享价格套包的实体
 */
@Data
public class SecKillPackageInfoBean implements Serializable {
    private String id;
    private String packageCover;
    private String packageName;
    private String packageExplain;
    private String packagePrice;
    private String offlinePrice;
    private Boolean quotaStatus;
    private Integer salesProgressRate;
    private List<String> packageDetailsList;
    /**
     * Resolves to the nested SecKillGoodsListBean below, not the same-named top-level class.
     */
    private List<SecKillGoodsListBean> secKillGoodsList;


    @Data
    public static class SecKillGoodsListBean implements Serializable {
        private String id;
        private String goodsName;
        private String goodsCover;
    }
}
