/*
 * Holds the data of one promotion listing (location ids, title, cover, rent and investment text,
 * contact details and several lists) and moves it between Android components as a Parcelable. The
 * Parcel constructor and writeToParcel must handle the fields in exactly the same order and with
 * the same types. That order differs from the declaration order: industryList comes before
 * contactName, and isTransferFee comes after contactPhone. isTransferFeeStr and areaStr turn raw
 * fields into display text.
 */
package com.gardavia.plz.agent.common.entity.user;

import android.os.Parcel;
import android.os.Parcelable;

import com.gardavia.plz.agent.common.util.AppUtils;

import java.util.List;

public class PromotionInfo implements Parcelable {

    public String id;
    public String provinceId;
    public String cityCode;
    public String countyId;
    public String streetId;
    public String regionId;
    public String title;
    public String cover;
    public int infoType;
    /**
     * Defaults to false and travels through the parcel as a single byte.
     */
    public boolean isHasVideo = false;
    public String address;
    public String area;
    public String rent;
    public String invest;
    public String budge;
    public String capital;
    public String joinIndustry;
    public String shopNumber;
    public String addressRequire;
    public int cooperationType;
    public String diviteInto;
    public String cropRequire;
    public List<String> countyFirst;
    public String issueTime;
    public List<String> labelList;
    public long createdTime;
    public int seekType;
    public int isTransferFee;
    public String contactName;
    public String contactPhone;
    public String workNumber;
    public List<IndustryModel> industryList;
    public List<Integer> label;

    /**
     * Both lists hold Parcelable elements, which are written with writeTypedList and rebuilt
     * through each element type's CREATOR.
     */
    public List<CountyMode> countyModelList;
    public List<PromoAdArea> promoAdAreaList;

    public PromotionInfo() {
    }

    /**
     * Each read must mirror the write at the same position, because a mismatch shifts every later
     * value. For example, contactName is read right after industryList because writeToParcel
     * writes it there.
     */
    protected PromotionInfo(Parcel in) {
        id = in.readString();
        provinceId = in.readString();
        cityCode = in.readString();
        countyId = in.readString();
        streetId = in.readString();
        regionId = in.readString();
        title = in.readString();
        cover = in.readString();
        infoType = in.readInt();
        // A nonzero byte means true, matching the 1 or 0 written by writeToParcel.
        isHasVideo = in.readByte() != 0;
        address = in.readString();
        area = in.readString();
        rent = in.readString();
        invest = in.readString();
        budge = in.readString();
        capital = in.readString();
        joinIndustry = in.readString();
        shopNumber = in.readString();
        addressRequire = in.readString();
        cooperationType = in.readInt();
        diviteInto = in.readString();
        cropRequire = in.readString();
        // createStringArrayList returns null when writeStringList was given null, so null lists
        // survive the round trip as null.
        countyFirst = in.createStringArrayList();
        issueTime = in.readString();
        labelList = in.createStringArrayList();
        createdTime = in.readLong();
        seekType = in.readInt();
        industryList = in.createTypedArrayList(IndustryModel.CREATOR);
        contactName = in.readString();
        contactPhone = in.readString();
        isTransferFee = in.readInt();
        workNumber = in.readString();
        countyModelList = in.createTypedArrayList(CountyMode.CREATOR);
        promoAdAreaList = in.createTypedArrayList(PromoAdArea.CREATOR);
    }

    /**
     * Android uses this to rebuild instances and arrays from a Parcel.
     */
    public static final Creator<PromotionInfo> CREATOR = new Creator<PromotionInfo>() {
        @Override
        public PromotionInfo createFromParcel(Parcel in) {
            return new PromotionInfo(in);
        }

        @Override
        public PromotionInfo[] newArray(int size) {
            return new PromotionInfo[size];
        }
    };

    @Override
    public int describeContents() {
        // 0 because no file descriptors are written.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(id);
        dest.writeString(provinceId);
        dest.writeString(cityCode);
        dest.writeString(countyId);
        dest.writeString(streetId);
        dest.writeString(regionId);
        dest.writeString(title);
        dest.writeString(cover);
        dest.writeInt(infoType);
        // true is written as 1 and false as 0.
        dest.writeByte((byte) (isHasVideo ? 1 : 0));
        dest.writeString(address);
        dest.writeString(area);
        dest.writeString(rent);
        dest.writeString(invest);
        dest.writeString(budge);
        dest.writeString(capital);
        dest.writeString(joinIndustry);
        dest.writeString(shopNumber);
        dest.writeString(addressRequire);
        dest.writeInt(cooperationType);
        dest.writeString(diviteInto);
        dest.writeString(cropRequire);
        dest.writeStringList(countyFirst);
        dest.writeString(issueTime);
        dest.writeStringList(labelList);
        dest.writeLong(createdTime);
        dest.writeInt(seekType);
        // writeTypedList calls each element's own writeToParcel.
        dest.writeTypedList(industryList);
        dest.writeString(contactName);
        dest.writeString(contactPhone);
        dest.writeInt(isTransferFee);
        dest.writeString(workNumber);
        dest.writeTypedList(countyModelList);
        dest.writeTypedList(promoAdAreaList);
    }

    /**
     * Maps the isTransferFee code to display text: 1 gives 接受 and 2 gives 不接受. Both 0 and any
     * unlisted value, such as 5, keep the 面议 default.
     */
    public String isTransferFeeStr() {
        String transferFee = "面议";
        switch (isTransferFee) {
            case 0:
                transferFee = "面议";
                break;
            case 1:
                transferFee = "接受";
                break;
            case 2:
                transferFee = "不接受";
                break;
        }
        return transferFee;
    }

    public String areaStr() {
        // Formats area through AppUtils and appends the unit "m²".
        return AppUtils.INSTANCE.decimalFormatArea(area) + "m²";
    }
}
