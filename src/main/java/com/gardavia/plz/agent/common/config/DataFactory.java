/*
 * Builds PromotionInfo objects from the detail responses of each listing kind, one static method
 * per response type, so later code can handle every listing through one shape. Each method copies
 * the identifying fields and stamps a fixed infoType; the three cooperation methods also set a
 * cooperationType. Numeric values become text through String.valueOf, a cover is picked, and
 * nested label, industry or county lists are flattened. In most methods the cover rule is the
 * same: a non-empty video link wins and sets isHasVideo, otherwise the first media URL is used.
 * The methods keep no state and return a fresh object per call, and a null response throws
 * NullPointerException on the first field read.
 */
package com.gardavia.plz.agent.common.config;

import android.text.TextUtils;

import com.gardavia.plz.agent.common.entity.response.storeManage.CoorCapitalDetailResponse;
import com.gardavia.plz.agent.common.entity.response.storeManage.CoorShopDetailResponse;
import com.gardavia.plz.agent.common.entity.response.storeManage.CoorSkillDetailResponse;
import com.gardavia.plz.agent.common.entity.response.storeManage.JoinDetailResponse;
import com.gardavia.plz.agent.common.entity.response.storeManage.MallDetailResponse;
import com.gardavia.plz.agent.common.entity.response.storeManage.OfficeDetailResponse;
import com.gardavia.plz.agent.common.entity.response.storeManage.RentSeekDetailResponse;
import com.gardavia.plz.agent.common.entity.response.storeManage.ShopDetailResponse;
import com.gardavia.plz.agent.common.entity.user.CountyMode;
import com.gardavia.plz.agent.common.entity.user.IndustryModel;
import com.gardavia.plz.agent.common.entity.user.PromotionInfo;

import java.util.ArrayList;
import java.util.List;

/**
 * 用来构造 PromotionInfo
 */

public class DataFactory {

    /**
     * Maps a shop detail with infoType 1, and copies area and monthly rent as text.
     */
    public static PromotionInfo getShopPromotionInfo(ShopDetailResponse shopDetailResponse) {
        PromotionInfo promotionInfo = new PromotionInfo();
        promotionInfo.id = shopDetailResponse.id;
        promotionInfo.cityCode = shopDetailResponse.cityCode;
        promotionInfo.regionId = String.valueOf(shopDetailResponse.regionId);
        promotionInfo.infoType = 1;
        promotionInfo.title = shopDetailResponse.title;
        promotionInfo.address = shopDetailResponse.address;
        promotionInfo.area = String.valueOf(shopDetailResponse.area);
        promotionInfo.rent = String.valueOf(shopDetailResponse.rentMonth);

        // The video check treats null and "" alike. If there is no video and the media list is
        // null or empty, neither cover nor isHasVideo is assigned here, so both keep
        // PromotionInfo's initial values.
        if (shopDetailResponse.storeVideo != null && !"".equals(shopDetailResponse.storeVideo)) {
            promotionInfo.cover = shopDetailResponse.storeVideo;
            promotionInfo.isHasVideo = true;
        } else if (shopDetailResponse.storeMediaModelList != null && shopDetailResponse.storeMediaModelList.size() > 0) {
            promotionInfo.cover = shopDetailResponse.storeMediaModelList.get(0).url;
            promotionInfo.isHasVideo = false;
        }

        // labelList is only set when there is at least one label, so an empty configLabelList
        // leaves it unassigned rather than an empty list. For example, labels named A and B give
        // labelList [A, B] in the same order.
        if (shopDetailResponse.configLabelList != null && shopDetailResponse.configLabelList.size() > 0) {
            List<String> list = new ArrayList<>();
            for (ShopDetailResponse.ConfigLabel configLabel : shopDetailResponse.configLabelList) {
                list.add(configLabel.name);
            }
            promotionInfo.labelList = list;
        }

        promotionInfo.createdTime = shopDetailResponse.createdTime;

        return promotionInfo;
    }

    /**
     * Same mapping as the shop method, but for a mall detail, stamped with infoType 2.
     */
    public static PromotionInfo getMallPromotionInfo(MallDetailResponse mallDetailResponse) {
        PromotionInfo promotionInfo = new PromotionInfo();
        promotionInfo.id = mallDetailResponse.id;
        promotionInfo.cityCode = mallDetailResponse.cityCode;
        promotionInfo.regionId = String.valueOf(mallDetailResponse.regionId);
        promotionInfo.infoType = 2;
        promotionInfo.title = mallDetailResponse.title;
        promotionInfo.address = mallDetailResponse.address;
        promotionInfo.area = String.valueOf(mallDetailResponse.area);
        promotionInfo.rent = String.valueOf(mallDetailResponse.rentMonth);

        if (mallDetailResponse.storeVideo != null && !"".equals(mallDetailResponse.storeVideo)) {
            promotionInfo.cover = mallDetailResponse.storeVideo;
            promotionInfo.isHasVideo = true;
        } else if (mallDetailResponse.storeMediaModelList != null && mallDetailResponse.storeMediaModelList.size() > 0) {
            promotionInfo.cover = mallDetailResponse.storeMediaModelList.get(0).url;
            promotionInfo.isHasVideo = false;
        }

        if (mallDetailResponse.configLabelList != null && mallDetailResponse.configLabelList.size() > 0) {
            List<String> list = new ArrayList<>();
            for (MallDetailResponse.ConfigLabel configLabel : mallDetailResponse.configLabelList) {
                list.add(configLabel.name);
            }
            promotionInfo.labelList = list;
        }

        promotionInfo.createdTime = mallDetailResponse.createdTime;

        return promotionInfo;
    }

    /**
     * Maps an office detail with infoType 3, using the same cover rule; this method copies no
     * labels.
     */
    public static PromotionInfo getOfficePromotionInfo(OfficeDetailResponse officeDetailResponse) {
        PromotionInfo promotionInfo = new PromotionInfo();
        promotionInfo.id = officeDetailResponse.id;
        promotionInfo.cityCode = officeDetailResponse.cityCode;
        promotionInfo.regionId = String.valueOf(officeDetailResponse.regionId);
        promotionInfo.infoType = 3;
        promotionInfo.title = officeDetailResponse.title;
        promotionInfo.area = String.valueOf(officeDetailResponse.area);
        promotionInfo.rent = String.valueOf(officeDetailResponse.rentMonth);
        promotionInfo.address = officeDetailResponse.address;


        if (officeDetailResponse.storeVideo != null && !"".equals(officeDetailResponse.storeVideo)) {
            promotionInfo.cover = officeDetailResponse.storeVideo;
            promotionInfo.isHasVideo = true;
        } else if (officeDetailResponse.storeMediaModelList != null && officeDetailResponse.storeMediaModelList.size() > 0) {
            promotionInfo.cover = officeDetailResponse.storeMediaModelList.get(0).url;
            promotionInfo.isHasVideo = false;
        }

        promotionInfo.createdTime = officeDetailResponse.createdTime;

        return promotionInfo;
    }


    /**
     * Maps a join detail with infoType 5; isRegionJoin only decides where the cover comes from
     * when there is no video.
     */
    public static PromotionInfo getJoinPromotionInfo(JoinDetailResponse joinDetailResponse, boolean isRegionJoin) {
        PromotionInfo promotionInfo = new PromotionInfo();
        promotionInfo.id = joinDetailResponse.id;
        promotionInfo.cityCode = joinDetailResponse.cityCode;

        // regionId is copied as is, and only when non-null; the shop, mall, office and
        // cooperation-shop methods always convert theirs with String.valueOf.
        if (joinDetailResponse.regionId != null) {
            promotionInfo.regionId = joinDetailResponse.regionId;
        }

        promotionInfo.infoType = 5;
        // Only a null title falls back to brandName; an empty title is kept.
        if (joinDetailResponse.title != null) {
            promotionInfo.title = joinDetailResponse.title;
        } else {
            promotionInfo.title = joinDetailResponse.brandName;
        }


        promotionInfo.area = String.valueOf(joinDetailResponse.area);
        promotionInfo.invest = String.valueOf(joinDetailResponse.investment);
        // siteRequirement fills both address and, further down, addressRequire.
        promotionInfo.address = joinDetailResponse.siteRequirement;

        if (joinDetailResponse.brandVideo != null && !"".equals(joinDetailResponse.brandVideo)) {
            promotionInfo.cover = joinDetailResponse.brandVideo;
            promotionInfo.isHasVideo = true;
        } else {
            // Unlike the other methods, this branch always sets isHasVideo to false. For region
            // joins the cover is brandPicture even if that is null. Otherwise the cover is the
            // first list URL, or stays unassigned when the list is null or empty.
            promotionInfo.isHasVideo = false;
            if (isRegionJoin) {
                promotionInfo.cover = joinDetailResponse.brandPicture;
            } else if (joinDetailResponse.list != null && joinDetailResponse.list.size() > 0) {
                promotionInfo.cover = joinDetailResponse.list.get(0).url;
            }
        }

        promotionInfo.joinIndustry = joinDetailResponse.industryName;
        promotionInfo.shopNumber = String.valueOf(joinDetailResponse.shopNumber);
        promotionInfo.addressRequire = joinDetailResponse.siteRequirement;

        promotionInfo.createdTime = joinDetailResponse.createdTime;

        return promotionInfo;
    }

    /**
     * Maps a cooperation-shop detail with infoType 6 and cooperationType 1.
     */
    public static PromotionInfo getCoopShopPromotionInfo(CoorShopDetailResponse coorShopDetailResponse) {
        PromotionInfo promotionInfo = new PromotionInfo();
        promotionInfo.id = coorShopDetailResponse.id;
        promotionInfo.cityCode = coorShopDetailResponse.cityCode;
        promotionInfo.regionId = String.valueOf(coorShopDetailResponse.regionId);
        promotionInfo.infoType = 6;
        promotionInfo.cooperationType = 1;
        promotionInfo.title = coorShopDetailResponse.title;
        promotionInfo.address = coorShopDetailResponse.address;
        promotionInfo.area = String.valueOf(coorShopDetailResponse.area);


        // One number feeds both rent and capital. fundBudget is used only when the text form of
        // fundDemand is empty. For example, fundDemand text "50" gives rent "50" and capital "50".
        if (TextUtils.isEmpty(String.valueOf(coorShopDetailResponse.fundDemand))) {
            promotionInfo.rent = String.valueOf(coorShopDetailResponse.fundBudget);
            promotionInfo.capital = String.valueOf(coorShopDetailResponse.fundBudget);
        } else {
            promotionInfo.rent = String.valueOf(coorShopDetailResponse.fundDemand);
            promotionInfo.capital = String.valueOf(coorShopDetailResponse.fundDemand);
        }

        if (coorShopDetailResponse.storeVideo != null && !"".equals(coorShopDetailResponse.storeVideo)) {
            promotionInfo.cover = coorShopDetailResponse.storeVideo;
            promotionInfo.isHasVideo = true;
        } else if (coorShopDetailResponse.list != null && coorShopDetailResponse.list.size() > 0) {
            promotionInfo.cover = coorShopDetailResponse.list.get(0).url;
            promotionInfo.isHasVideo = false;
        }

        if (coorShopDetailResponse.configLabelList != null && coorShopDetailResponse.configLabelList.size() > 0) {
            List<String> list = new ArrayList<>();
            for (CoorShopDetailResponse.ConfigLabel configLabel : coorShopDetailResponse.configLabelList) {
                list.add(configLabel.name);
            }
            promotionInfo.labelList = list;
        }

        promotionInfo.createdTime = coorShopDetailResponse.createdTime;

        return promotionInfo;
    }

    /**
     * Maps a cooperation-skill detail with infoType 6 and cooperationType 2; no area or address is
     * copied.
     */
    public static PromotionInfo getCoopSkillPromotionInfo(CoorSkillDetailResponse coorSkillDetailResponse) {
        PromotionInfo promotionInfo = new PromotionInfo();
        promotionInfo.id = coorSkillDetailResponse.id;
        promotionInfo.cityCode = coorSkillDetailResponse.cityCode;

        if (coorSkillDetailResponse.regionId != null) {
            promotionInfo.regionId = coorSkillDetailResponse.regionId;
        }

        promotionInfo.infoType = 6;
        promotionInfo.cooperationType = 2;
        promotionInfo.title = coorSkillDetailResponse.title;

        // fundDemand fills both capital and budge with the same text.
        promotionInfo.capital = String.valueOf(coorSkillDetailResponse.fundDemand);
        promotionInfo.budge = String.valueOf(coorSkillDetailResponse.fundDemand);

        if (coorSkillDetailResponse.storeVideo != null && !"".equals(coorSkillDetailResponse.storeVideo)) {
            promotionInfo.isHasVideo = true;
            promotionInfo.cover = coorSkillDetailResponse.storeVideo;
        } else if (coorSkillDetailResponse.list != null && coorSkillDetailResponse.list.size() > 0) {
            promotionInfo.cover = coorSkillDetailResponse.list.get(0).url;
            promotionInfo.isHasVideo = false;
        }

        // technologyNameList is preferred. technoligyList is read only when the first list is null
        // or empty; both hold TechnologyName entries, and only techName is kept from each.
        if (coorSkillDetailResponse.technologyNameList != null && coorSkillDetailResponse.technologyNameList.size() > 0) {
            List<String> list = new ArrayList<>();
            for (CoorSkillDetailResponse.TechnologyName technologyName : coorSkillDetailResponse.technologyNameList) {
                list.add(technologyName.techName);
            }
            promotionInfo.labelList = list;
        } else if (coorSkillDetailResponse.technoligyList != null && coorSkillDetailResponse.technoligyList.size() > 0) {
            List<String> list = new ArrayList<>();
            for (CoorSkillDetailResponse.TechnologyName technologyName : coorSkillDetailResponse.technoligyList) {
                list.add(technologyName.techName);
            }
            promotionInfo.labelList = list;
        }

        // cooperationShare is copied without conversion.
        promotionInfo.diviteInto = coorSkillDetailResponse.cooperationShare;

        promotionInfo.createdTime = coorSkillDetailResponse.createdTime;

        return promotionInfo;
    }

    /**
     * Maps a cooperation-capital detail with infoType 6 and cooperationType 3; it sets no cover,
     * video flag, area or address.
     */
    public static PromotionInfo getCoopCapitalPromotionInfo(CoorCapitalDetailResponse coorCapitalDetailResponse) {
        PromotionInfo promotionInfo = new PromotionInfo();
        promotionInfo.id = coorCapitalDetailResponse.id;
        promotionInfo.cityCode = coorCapitalDetailResponse.cityCode;

        if (coorCapitalDetailResponse.regionId != null) {
            promotionInfo.regionId = coorCapitalDetailResponse.regionId;
        }

        promotionInfo.infoType = 6;
        promotionInfo.cooperationType = 3;
        promotionInfo.title = coorCapitalDetailResponse.title;

        promotionInfo.budge = String.valueOf(coorCapitalDetailResponse.fundBudget);
        promotionInfo.cropRequire = coorCapitalDetailResponse.cooperationRequirements;
        // County names are flattened into countyFirst in their original order; a null or empty
        // countyList leaves countyFirst unassigned.
        if (coorCapitalDetailResponse.countyList != null && coorCapitalDetailResponse.countyList.size() > 0) {
            List<String> list = new ArrayList<>();
            for (CoorCapitalDetailResponse.CountyModel countyModel : coorCapitalDetailResponse.countyList) {
                list.add(countyModel.countyName);
            }
            promotionInfo.countyFirst = list;
        }

        promotionInfo.createdTime = coorCapitalDetailResponse.createdTime;

        return promotionInfo;
    }


    /**
     * Maps a rent-seek detail with infoType 4 and no cover.
     */
    public static PromotionInfo getRentPromotionInfo(RentSeekDetailResponse rentSeekDetailResponse) {
        PromotionInfo promotionInfo = new PromotionInfo();
        promotionInfo.id = rentSeekDetailResponse.id;
        promotionInfo.cityCode = rentSeekDetailResponse.cityCode;

        if (rentSeekDetailResponse.regionId != null) {
            promotionInfo.regionId = rentSeekDetailResponse.regionId;
        }

        promotionInfo.infoType = 4;
        promotionInfo.title = rentSeekDetailResponse.title;

        promotionInfo.seekType = rentSeekDetailResponse.seekType;
        promotionInfo.area = String.valueOf(rentSeekDetailResponse.area);
        // rentMonth feeds both budge and rent.
        promotionInfo.budge = String.valueOf(rentSeekDetailResponse.rentMonth);
        promotionInfo.rent = String.valueOf(rentSeekDetailResponse.rentMonth);
        promotionInfo.createdTime = rentSeekDetailResponse.createdTime;

        // Only null is checked here, so an empty source list still yields an empty industryList.
        // Each entry is copied field by field into a new IndustryModel, with orderNum turned into
        // text.
        if (rentSeekDetailResponse.suitableSperationList != null) {
            List<IndustryModel> list = new ArrayList<>();
            for (RentSeekDetailResponse.SuitableSperationList suit : rentSeekDetailResponse.suitableSperationList) {
                IndustryModel industryModel = new IndustryModel();
                industryModel.id = suit.id;
                industryModel.orderNum = String.valueOf(suit.orderNum);
                industryModel.suitableOperation = suit.suitableOperation;
                list.add(industryModel);
            }
            promotionInfo.industryList = list;

        }

        promotionInfo.isTransferFee = rentSeekDetailResponse.isTransferFee;
        promotionInfo.workNumber = String.valueOf(rentSeekDetailResponse.workNumber);

        // As with industries, a non-null but empty source gives an empty countyModelList; each
        // entry copies five fields into a new CountyMode.
        if (rentSeekDetailResponse.countyModelList != null) {
            List<CountyMode> list = new ArrayList<>();
            for (RentSeekDetailResponse.CountyModel model : rentSeekDetailResponse.countyModelList) {
                CountyMode countyMode = new CountyMode();
                countyMode.id = model.id;
                countyMode.businessId = model.businessId;
                countyMode.countyId = model.countyId;
                countyMode.countyName = model.countyName;
                countyMode.seekRentId = model.seekRentId;
                list.add(countyMode);
            }
            promotionInfo.countyModelList = list;
        }


        return promotionInfo;
    }
}
