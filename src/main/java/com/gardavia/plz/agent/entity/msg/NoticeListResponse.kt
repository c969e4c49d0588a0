/*
 * Serializable notice record mirroring a notice list entry, with one derived property that turns
 * the creation time into a short display string.
 */
package com.gardavia.plz.agent.entity.msg

import com.zenletor.core.ext.toDateString
import java.io.Serializable

data class NoticeListResponse(val createBy: String, val createTime : String, val noticeContent : String, val noticeId : Int,
                                val noticeTitle : String, val noticeType : Int, val remark : String, val status : Int,
                                val updateBy: String, val updateTime : String ) : Serializable {

    val createTimeStr : String
        get() {
            // Recomputed on every read rather than stored, by passing createTime and a month-day
            // pattern to the toDateString extension.
            return createTime.toDateString("MM月dd日")
        }
}
