/*
 * Pairs an integer id with an optional string value so it can travel inside an Android Parcel or
 * through Java serialization.
 */
package com.gardavia.plz.agent.common.entity.response

import android.os.Parcel
import android.os.Parcelable

import java.io.Serializable

/**
 * Instances are built only from a Parcel, through CREATOR.
 */
class LabelValue private constructor(
    parcel: Parcel
) : Parcelable, Serializable {

    /**
     * Property initializers run in declaration order, so id is read before value, matching the
     * order writeToParcel writes them.
     */
    @JvmField
    var id: Int = parcel.readInt()
    @JvmField
    var value: String? = parcel.readString()
    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeInt(id)
        dest.writeString(value)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<LabelValue> = object : Parcelable.Creator<LabelValue> {
            override fun createFromParcel(`in`: Parcel): LabelValue {
                return LabelValue(`in`)
            }

            override fun newArray(size: Int): Array<LabelValue?> {
                return arrayOfNulls(size)
            }
        }
    }
}
