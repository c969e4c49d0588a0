/*
 * Parcelable pair of an id and a suitableOperation text, plus an orderNum sort value that is held
 * as a String rather than an Int. Writing and reading keep the same three-field order.
 */
package com.gardavia.plz.agent.common.entity.user

import android.os.Parcel
import android.os.Parcelable

class IndustryModel() : Parcelable {
    /**
     * 自增ID
     */
    @JvmField
    var id = 0
    /**
     * 适用经营范围
     */
    @JvmField
    var suitableOperation: String? = null
    /**
     * 排序
     */
    @JvmField
    var orderNum: String? = null

    /**
     * The order must stay id, suitableOperation, orderNum to match writeToParcel; either string
     * may be null.
     */
    constructor(parcel: Parcel) : this() {
        id = parcel.readInt()
        suitableOperation = parcel.readString()
        orderNum = parcel.readString()
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeInt(id)
        parcel.writeString(suitableOperation)
        parcel.writeString(orderNum)
    }

    /**
     * Returns 0 because no field holds a file descriptor.
     */
    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<IndustryModel> {
        override fun createFromParcel(parcel: Parcel): IndustryModel {
            return IndustryModel(parcel)
        }

        override fun newArray(size: Int): Array<IndustryModel?> {
            return arrayOfNulls(size)
        }
    }

}
