/*
 * Holds one goods record as a flat, serializable set of mutable fields, covering catalog text,
 * prices, stock, shop, approval, activity and grouping details. Lombok's @Data generates an
 * accessor pair for each field along with equals and hashCode, so the bean is filled and read only
 * through those methods. The hand-written toString reads every field back through its getter.
 */
package com.jalratra.yishop.api.bean.app;

import java.io.Serializable;

import lombok.Data;

@Data
public class SpecialOfferGoodsListBean implements Serializable {

    private String id;
    private Boolean isNewRecord;
    private String remarks;
    /**
     * These date and time fields are typed Object, so they keep whatever value is assigned, and
     * equals compares them with that value's own equals.
     */
    private Object createDate;
    private Object updateDate;
    private Object startDate;
    private Object endDate;
    private String goodsCate;
    private String goodsType;
    private String goodsName;
    private String goodsNo;
    private String goodsBrief;
    private Integer goodsSort;
    private Integer serviceTime;
    private String goodsDetails;
    private String goodsThumb;
    private String goodsPic;
    private String goodsShow;
    private String goodsTab;
    private Integer goodsStorage;
    /**
     * Prices are nullable Doubles, while fromPrice and endPrice are Floats and so carry less
     * precision.
     */
    private Double marketPrice;
    private Double salesPrice;
    private String goodsActivity;
    private String goodsBanner;
    private Integer shopId;
    private Integer saleFlag;
    private String ifPoint;
    private String pointRule;
    private String approveBy;
    /**
     * approveDate is a primitive long, so unlike the boxed fields it is never null: it reads 0
     * until set.
     */
    private long approveDate;
    private String approveRemarks;
    private Object startTime;
    private Object endTime;
    private String goodsRemarks;
    private String updatePgm;
    private String shopName;
    private String saleFlagName;
    private String goodsTypeName;
    private String goodsCateName;
    private String ecPointsRule;
    private String buyRule;
    private String cityCode;
    private String groupGoods;
    private Integer activityId;
    private Double groupPrice;
    private String vipCard;
    private Float fromPrice;
    private Float endPrice;

    /**
     * Values are read through the getters, so a subclass overriding a getter changes this output.
     */
    @Override
    public String toString() {
        // Fields appear in declaration order, and a null field prints as the text null.
        return "SpecialOfferGoodsListBean(id=" + this.getId() + ", isNewRecord=" + this.getIsNewRecord() + ", remarks=" + this.getRemarks() + ", createDate=" + this.getCreateDate() + ", updateDate=" + this.getUpdateDate() + ", startDate=" + this.getStartDate() + ", endDate=" + this.getEndDate() + ", goodsCate=" + this.getGoodsCate() + ", goodsType=" + this.getGoodsType() + ", goodsName=" + this.getGoodsName() + ", goodsNo=" + this.getGoodsNo() + ", goodsBrief=" + this.getGoodsBrief() + ", goodsSort=" + this.getGoodsSort() + ", serviceTime=" + this.getServiceTime() + ", goodsDetails=" + this.getGoodsDetails() + ", goodsThumb=" + this.getGoodsThumb() + ", goodsPic=" + this.getGoodsPic() + ", goodsShow=" + this.getGoodsShow() + ", goodsTab=" + this.getGoodsTab() + ", goodsStorage=" + this.getGoodsStorage() + ", marketPrice=" + this.getMarketPrice() + ", salesPrice=" + this.getSalesPrice() + ", goodsActivity=" + this.getGoodsActivity() + ", goodsBanner=" + this.getGoodsBanner() + ", shopId=" + this.getShopId() + ", saleFlag=" + this.getSaleFlag() + ", ifPoint=" + this.getIfPoint() + ", pointRule=" + this.getPointRule() + ", approveBy=" + this.getApproveBy() + ", approveDate=" + this.getApproveDate() + ", approveRemarks=" + this.getApproveRemarks() + ", startTime=" + this.getStartTime() + ", endTime=" + this.getEndTime() + ", goodsRemarks=" + this.getGoodsRemarks() + ", updatePgm=" + this.getUpdatePgm() + ", shopName=" + this.getShopName() + ", saleFlagName=" + this.getSaleFlagName() + ", goodsTypeName=" + this.getGoodsTypeName() + ", goodsCateName=" + this.getGoodsCateName() + ", ecPointsRule=" + this.getEcPointsRule() + ", buyRule=" + this.getBuyRule() + ", cityCode=" + this.getCityCode() + ", groupGoods=" + this.getGroupGoods() + ", activityId=" + this.getActivityId() + ", groupPrice=" + this.getGroupPrice() + ", vipCard=" + this.getVipCard() + ", fromPrice=" + this.getFromPrice() + ", endPrice=" + this.getEndPrice() + ")";
    }
}
