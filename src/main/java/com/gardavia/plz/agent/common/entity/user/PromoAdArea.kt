package com.gardavia.plz.agent.common.entity.user

import android.os.Parcel
import android.os.Parcelable
import java.io.Serializable

/**
 * A region a promotion can be shown in: its id and name. Parcelable, since PromotionInfo carries
 * a list of them in its parcel.
 */
data class PromoAdArea(val id: String, val name: String?) : Parcelable, Serializable {

    /**
     * Picked in a promotion region list. It is screen state only, so it is not parcelled and a
     * copy from a parcel starts unpicked.
     */
    var isChoosed: Boolean = false

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(id)
        dest.writeString(name)
    }

    override fun describeContents() = 0

    companion object {
        @JvmField
        val CREATOR = object : Parcelable.Creator<PromoAdArea> {
            override fun createFromParcel(source: Parcel) = PromoAdArea(source.readString() ?: "", source.readString())

            override fun newArray(size: Int) = arrayOfNulls<PromoAdArea>(size)
        }
    }
}
