/*
 * Holds one entry of a comments list as read from JSON with Gson, linking goods appraisal, shop
 * appraisal and order details beans; Lombok's @Data supplies accessors, equals, hashCode and
 * toString.
 */
package com.jalratra.yishop.api.bean.app;

import com.google.gson.annotations.SerializedName;

import java.util.List;

import lombok.Data;

@Data
public class CommentsListDataBean {

    private String id;
    private Boolean isNewRecord;
    private String remarks;
    /**
     * Typed as Object, so Gson keeps whatever JSON value arrives, such as a string, a Double for
     * numbers or a map for objects.
     */
    private Object createDate;
    private Object updateDate;
    private Object startDate;
    private Object endDate;
    private EcAppraiseGoodsBean ecAppraiseGoods;
    private EcAppraiseShopBean ecAppraiseShop;
    private AnsOrderDetailsBean ansOrderDetails;
    private String ecShopScore;
    private String goodsIdName;
    private String custIdName;
    private String avatar;
    private String shopIdName;
    private String detailsStatusLabel;
    private String ifMatchLabel;
    private String employeeAbilityLabel;
    private String ifAnonLabel;
    private String serviceAttitudeLabel;
    private String shopEnvironmentLabel;
    private MapBean map;
    private String goodsAppraiseLabel;
    private String shopAppraiseLabel;
    private String apiEcAppraiseReplyList;


    /**
     * Static nested, so Gson can build it without an outer instance.
     */
    @Data
    public static class MapBean {
        // The JSON key is an id, so the field is bound to it explicitly
        @SerializedName("7962682df26b4e01a82afc448c06be66")
        private List<?> _$7962682df26b4e01a82afc448c06be66;
    }
}
