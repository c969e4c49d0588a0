/*
 * Describes one media file, with its URL, media type and store and audit details, so a banner view
 * can show it and Android can pass it between components in a Parcel. getXBannerUrl gives the
 * banner the url as text. The parcel constructor rebuilds an instance by reading the fields back
 * in exactly the order writeToParcel writes them. CREATOR is the companion that the Parcelable
 * machinery calls to create single instances and arrays.
 */
package com.gardavia.plz.agent.common.entity.response

import android.os.Parcel
import android.os.Parcelable

import com.stx.xhb.androidx.entity.SimpleBannerInfo

class MediaUrlModel() : SimpleBannerInfo(), Parcelable {
    /**
     * A null url becomes the string "null" here, because toString is called on the nullable value.
     */
    override fun getXBannerUrl(): Any {
        return url.toString()
    }

    // Reads fields in the same order writeToParcel writes them
    constructor(parcel: Parcel) : this() {
        id = parcel.readString()
        mediaType = parcel.readInt()
        storeId = parcel.readString()
        businessId = parcel.readString()
        mediaNo = parcel.readString()
        url = parcel.readString()
        attachSize = parcel.readString()
        vedioTime = parcel.readString()
        remark = parcel.readString()
        isQuote = parcel.readString()

        auditDate = parcel.readString()
        uploadDate = parcel.readString()
        auditUserId = parcel.readString()
        status = parcel.readString()
        auditRemark = parcel.readString()
        brandId = parcel.readString()
    }

    /**
     * Secondary constructors call the no-arg constructor first, so the field initializers run
     * before url is assigned and cannot overwrite it.
     */
    constructor(url: String) : this() {
        this.url = url
    }

    constructor(mediaType: Int, url: String) : this() {
        this.mediaType = mediaType
        this.url = url
    }

    // 媒体文件url
    @JvmField
    var url: String? = null

    var id: String? = null

    // 店铺id
    var storeId: String? = null

    var businessId: String? = null

    var mediaNo: String? = null

    // 媒体类型
    @JvmField
    var mediaType: Int = 0
    // 大小
    var attachSize: String? = null
    var vedioTime: String? = null

    var remark: String? = null
    var isQuote: String? = null

    // 审核-日期
    var auditDate: String? = null
    var uploadDate: String? = null

    // 审核-用户id
    var auditUserId: String? = null
    var status: String? = null
    var auditRemark: String? = null
    var brandId: String? = null


    /**
     * Any change to this sequence, such as adding a field, must be mirrored in the parcel
     * constructor, or values will be read into the wrong fields.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(id)
        parcel.writeInt(mediaType)
        parcel.writeString(storeId)
        parcel.writeString(businessId)
        parcel.writeString(mediaNo)

        parcel.writeString(url)
        parcel.writeString(attachSize)
        parcel.writeString(vedioTime)
        parcel.writeString(remark)
        parcel.writeString(isQuote)

        parcel.writeString(auditDate)
        parcel.writeString(uploadDate)
        parcel.writeString(auditUserId)
        parcel.writeString(status)
        parcel.writeString(auditRemark)
        parcel.writeString(brandId)
    }

    override fun describeContents(): Int {
        return 0
    }

    /**
     * The companion is named CREATOR so Java sees a static CREATOR field, which Parcelable
     * requires.
     */
    companion object CREATOR : Parcelable.Creator<MediaUrlModel> {
        override fun createFromParcel(parcel: Parcel): MediaUrlModel {
            return MediaUrlModel(parcel)
        }

        override fun newArray(size: Int): Array<MediaUrlModel?> {
            return arrayOfNulls(size)
        }
    }
}
