/*
 * Describes one purchasable ad slot: goods id, pay type, price, sort order, ad position, target
 * object id, validity window, source and covered city codes. It is Parcelable, so the parcel
 * constructor and writeToParcel must agree on the order of all ten fields, with the city list
 * last.
 */
package com.gardavia.plz.agent.common.entity.user

import android.os.Parcel
import android.os.Parcelable

class PromoPayInfo() : Parcelable {
    var goodsId: String? = null   //id
    var payType = 0   // 付款方式1:支付宝;2:微信'
    var price: String? = null      //价格
    var orderNum = 0 //排序
    var infoType: Int = 0     //广告位置 1:帮老板首页轮播图2:帮老板首页内容下面图 3:加盟门店首页轮播图 4:加盟门店首页内容下面图 5.找铺首页内容上
    var infoId:String? =null //生效使用的对象ID（如果是加盟，就是商铺信息的id，如果是找铺，就是找铺的id）
    /**
     * Both dates stay as raw strings; nothing here parses them or checks that the begin date comes
     * before the end date.
     */
    var adBeginDate: String? = null  //广告位有效开始时间
    var adEndDate: String? = null//广告位有效结束时间
    var source:Int=0      // 来源 1:平台广告;2:合伙人自助广告;3:平台app广告;4:平台小程序广告
    //城市code
    var cityCodeList:MutableList<String>?=null

    constructor(parcel: Parcel) : this() {
        goodsId = parcel.readString()
        payType = parcel.readInt()
        price = parcel.readString()
        orderNum = parcel.readInt()
        infoType = parcel.readInt()
        infoId = parcel.readString()
        adBeginDate = parcel.readString()
        adEndDate = parcel.readString()
        source = parcel.readInt()
        // createStringArrayList returns null when a null list was written, so a missing city list
        // stays null instead of becoming empty.
        cityCodeList = parcel.createStringArrayList()
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(goodsId)
        parcel.writeInt(payType)
        parcel.writeString(price)
        parcel.writeInt(orderNum)
        parcel.writeInt(infoType)
        parcel.writeString(infoId)
        parcel.writeString(adBeginDate)
        parcel.writeString(adEndDate)
        parcel.writeInt(source)
        parcel.writeStringList(cityCodeList)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<PromoPayInfo> {
        override fun createFromParcel(parcel: Parcel): PromoPayInfo {
            return PromoPayInfo(parcel)
        }

        override fun newArray(size: Int): Array<PromoPayInfo?> {
            return arrayOfNulls(size)
        }
    }


}
