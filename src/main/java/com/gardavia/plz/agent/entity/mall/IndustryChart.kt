/*
 * A name/value string pair that can travel through an Android Parcel or Java serialization. The
 * Parcel constructor reads the two strings in the same order writeToParcel writes them.
 */
package com.gardavia.plz.agent.entity.mall

import android.os.Parcel
import android.os.Parcelable
import java.io.Serializable

class IndustryChart() : Parcelable, Serializable {
    @JvmField
    var name: String? = null
    @JvmField
    var value: String? = null

    /**
     * Maps both null and the literal text "null" to "0" for display.
     */
    val valueStr: String
        get() = if (value == null || value == "null") "0" else value!!

    constructor(parcel: Parcel) : this() {
        name = parcel.readString()
        value = parcel.readString()
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(name)
        parcel.writeString(value)
    }

    override fun describeContents(): Int = 0

    companion object CREATOR : Parcelable.Creator<IndustryChart> {
        override fun createFromParcel(parcel: Parcel): IndustryChart {
            return IndustryChart(parcel)
        }

        override fun newArray(size: Int): Array<IndustryChart?> {
            return arrayOfNulls(size)
        }
    }

}
