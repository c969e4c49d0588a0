/*
 * Holds one rent-seek listing for the store-manage list and turns its raw fields into display
 * text. getItemType picks the list row type from the inherited status. The other getters map codes
 * to labels, join lists and append units. seekType drives both getIndustryTitleStr and
 * getIndustryStr, so a label and its value always come from the same branch.
 */
package com.gardavia.plz.agent.user.entity.response

import com.zenletor.core.ext.toDateString
import com.gardavia.plz.agent.common.util.AppUtils
import com.gardavia.plz.agent.user.entity.storeManage.BaseStoreManageList
import java.io.Serializable

data class RentSeekManageResponse(
    val area: String? = null,
    val countyModelList: List<CountyModel>? = ArrayList(),
    var suitableSperationList: ArrayList<SuitableSperationList>? =
        ArrayList<SuitableSperationList>(),
    val createdTime: Long = 0,
    val isTransferFee: Int,  //转让费接受情况 . 1=接受  2=不接受  其他=面议
    val rentMonth: String? = null,
    val workNumber: String? = null,  //所需工位数
    val seekType: Int = 0,  //求租类型
    val title: String? = null,
    val cityCode: String? = null,
    val regionId: String? = null,
) : BaseStoreManageList(), Serializable {

    /**
     * status comes from BaseStoreManageList; 9 selects the recycle-bin row type and any other
     * value the normal rent-seek row.
     */
    override fun getItemType(): Int {
        return if (status == 9) {
            BaseStoreManageList.STORE_MANAGE_RENT_SEEK_RECYCLE_BIN
        } else {
            BaseStoreManageList.STORE_MANAGE_RENT_SEEK
        }
    }

    data class CountyModel(
        val countyId: Int,
        val countyName: String,
        val id: Int,
        val seekRentId: String
    )

    data class SuitableSperationList(
        val id: Int = 0,
        val suitableOperation: String = "",
        val orderNum: Int = 0
    )

    fun getAreaStr(): String {
        /**
         * The area goes through AppUtils.formatPrice, then the square-metre unit is appended.
         */
        return AppUtils.formatPrice(area) + "㎡"
    }

    fun getRentMonthStr(): String {
        // rentMonth goes through AppUtils.formatPrice, then the per-month yuan unit is appended.
        return AppUtils.formatPrice(rentMonth) + "元/月"
    }

    /**
     * 转让费情况（接受情况） 1接受 2不接受 其他面议
     */
    fun isTransferFeeStr(): String {
        return when (isTransferFee) {
            1 -> "接受"
            2 -> "不接受"
            else -> "面议"
        }
    }

    fun getCountyModelListStr(): String {
        // A null list gives "", and counties A and B give "A,B".
        return countyModelList?.joinToString(",") { it.countyName } ?: ""
    }

    fun getCreatedTimeStr(): String {
        return createdTime.toDateString("yyyy-MM-dd HH:mm:ss")
    }

    fun getIndustryTitleStr(): String {
        // Keep these branches matched with getIndustryStr: type 1 pairs with operations, type 3
        // with workstation count, and other types get empty text in both.
        return when (seekType) {
            1 -> {
                "经营业态："
            }
            3 -> {
                "所需工位数："
            }
            else -> {
                ""
            }
        }
    }

    fun getIndustryStr(): String {
        return when (seekType) {
            1 -> {
                // A null or empty list yields "".
                suitableSperationList?.let { list ->
                    if (list.isNotEmpty()) {
                        list.joinToString(",") { it.suitableOperation }
                    } else {
                        ""
                    }
                } ?: ""
            }
            3 -> {
                // workNumber "5" gives "5个", and null gives "".
                workNumber?.let { it + "个" } ?: ""
            }
            else -> {
                ""
            }
        }
    }
}
