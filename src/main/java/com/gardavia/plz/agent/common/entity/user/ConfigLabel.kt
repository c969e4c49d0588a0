/*
 * Holds one label record (id, region, info type, name, sort order, parent id and level) and makes
 * it Parcelable so Android can pass it between components. The parcel constructor and
 * writeToParcel handle the seven fields in one fixed order, and the CREATOR companion rebuilds
 * instances from that stream.
 */
package com.gardavia.plz.agent.common.entity.user

import android.os.Parcel
import android.os.Parcelable

class ConfigLabel() : Parcelable {
    ///自增ID
    @JvmField
    var id = 0
    var regionId: String? = null
    /**
     * type 1租商铺用户标签2租写字楼用户标签
     */
    var infoType = 0
    /**
     * 等级名称
     */
    @JvmField
    var name: String? = null

    //排序
    var orderNum = 0

    //父级id
    var pid:String?=null

    var level: String? = null

    /**
     * Values are read back without tags, so this order must match writeToParcel exactly; swapping
     * two lines misreads every later field.
     */
    constructor(parcel: Parcel) : this() {
        id = parcel.readInt()
        regionId = parcel.readString()
        infoType = parcel.readInt()
        name = parcel.readString()
        orderNum = parcel.readInt()
        pid = parcel.readString()
        level = parcel.readString()
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeInt(id)
        parcel.writeString(regionId)
        parcel.writeInt(infoType)
        parcel.writeString(name)
        parcel.writeInt(orderNum)
        parcel.writeString(pid)
        parcel.writeString(level)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<ConfigLabel> {
        override fun createFromParcel(parcel: Parcel): ConfigLabel {
            return ConfigLabel(parcel)
        }

        override fun newArray(size: Int): Array<ConfigLabel?> {
            return arrayOfNulls(size)
        }
    }


}
