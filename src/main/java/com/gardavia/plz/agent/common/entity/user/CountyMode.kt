/*
 * Parcelable record that ties a county id and name to a seekRentId and a businessId. The parcel
 * constructor mirrors writeToParcel field for field, and CREATOR rebuilds single instances or
 * returns null-filled arrays.
 */
package com.gardavia.plz.agent.common.entity.user

import android.os.Parcel
import android.os.Parcelable

class CountyMode() : Parcelable {
    /**
     * 自增ID
     */
    @JvmField
    var id = 0
    /**
     * 关联的租房ID
     */
    @JvmField
    var seekRentId: String? = null
    /**
     * 关联的其他业务关联ID。
     */
    @JvmField
    var businessId: String? = null
    /**
     * 区县ID
     */
    @JvmField
    var countyId = 0
    /**
     * 区县名称
     */
    @JvmField
    var countyName: String? = null

    /**
     * Reads id, seekRentId, businessId, countyId and countyName in write order; null strings come
     * back as null because Parcel marks them.
     */
    constructor(parcel: Parcel) : this() {
        id = parcel.readInt()
        seekRentId = parcel.readString()
        businessId = parcel.readString()
        countyId = parcel.readInt()
        countyName = parcel.readString()
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeInt(id)
        parcel.writeString(seekRentId)
        parcel.writeString(businessId)
        parcel.writeInt(countyId)
        parcel.writeString(countyName)
    }

    override fun describeContents(): Int {
        return 0
    }

    /**
     * Naming the companion CREATOR gives the class the static CREATOR field that Android looks up
     * when unparceling.
     */
    companion object CREATOR : Parcelable.Creator<CountyMode> {
        override fun createFromParcel(parcel: Parcel): CountyMode {
            return CountyMode(parcel)
        }

        override fun newArray(size: Int): Array<CountyMode?> {
            return arrayOfNulls(size)
        }
    }

}
