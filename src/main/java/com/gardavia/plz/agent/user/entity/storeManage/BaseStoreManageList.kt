/*
 * Abstract base for store-management list items, implementing MultiItemEntity so several item
 * kinds can share one list. The companion codes name each category and its recycle bin. Subclasses
 * may override the open fields, which hold the item's raw state. The read-only properties turn
 * that state into display text, colors, images and visibility, recomputed on every read so they
 * always follow the current field values.
 */
package com.gardavia.plz.agent.user.entity.storeManage

import android.graphics.Color
import android.view.View
import com.google.gson.annotations.SerializedName
import com.zenletor.core.recycler.entity.MultiItemEntity
import com.gardavia.plz.agent.common.util.AppUtils
import com.gardavia.plz.agent.user.R

/**
 * 数据分类抽象基类
 */
abstract class BaseStoreManageList : MultiItemEntity {

    companion object {

        const val STORE_MANAGE_MALL = 1 //商城
        /**
         * Each recycle-bin code is its category code times ten plus one, so 1 gives 11 and 8 gives
         * 81.
         */
        const val STORE_MANAGE_MALL_RECYCLE_BIN = 11//商城-回收站

        const val STORE_MANAGE_RENT_SEEK = 2 //求租
        const val STORE_MANAGE_RENT_SEEK_RECYCLE_BIN = 21//求租-回收站

        const val STORE_MANAGE_SHOP = 3 //店铺商家
        const val STORE_MANAGE_SHOP_RECYCLE_BIN = 31 //店铺商家-回收站

        const val STORE_MANAGE_OFFICE = 4 //写字楼
        const val STORE_MANAGE_OFFICE_RECYCLE_BIN = 41 //写字楼-回收站

        const val STORE_MANAGE_JOIN = 5 //加盟
        const val STORE_MANAGE_JOIN_RECYCLE_BIN = 51 //加盟-回收站


        const val STORE_MANAGE_COOR_SKILL = 6 //合作-技能
        const val STORE_MANAGE_COOR_SKILL_RECYCLE_BIN = 61//合作-技能-回收站

        const val STORE_MANAGE_COOR_CAPITAL = 7 //合作-资金
        const val STORE_MANAGE_COOR_CAPITAL_RECYCLE_BIN = 71//合作-资金-回收站

        const val STORE_MANAGE_COOR_SHOP = 8 //合作-店铺
        const val STORE_MANAGE_COOR_SHOP_RECYCLE_BIN = 81//合作-店铺-回收站

    }

    /**
     * 商品、求租id
     */
    open var id: String = ""

    /**
     * 上架状态, 5:下架
     */
    open var status: Int = 0

    /**
     * 商家商品、求租审核状态 1:审核中,2:审核通过,其他:未通过
     */
    open var auditStatus: Int = 0

    /**
     * 1,置顶;2.推荐;3.推荐商家;4.加入热门
     */
    @SerializedName("adType")
    open var popularType: Int = 0

    /**
     * 点击数量
     */
    open var countClick: Int = 0

    /**
     * 消费数量
     */
    open var countConsume: Double = 0.toDouble()

    /**
     * 展示数量
     */
    open var countShow: Int = 0

    /**
     * Maps auditStatus to a label: 1 is under review, 2 is passed, and any other value, including
     * the default 0, falls back to not passed.
     */
    val statusStr: String
        get() {
            var status = "未通过"
            when (auditStatus) {
                1 -> status = "审核中"
                2 -> status = "已通过"
            }
            return status
        }

    /**
     * Follows the same audit mapping as statusStr; an unmatched value such as 0 keeps the first
     * color set.
     */
    val statusColor: Int
        get() {
            var color = Color.parseColor("#F04F4A")
            when (auditStatus) {
                1 -> color = Color.parseColor("#20D2C2")
                2 -> color = Color.parseColor("#3581E7")
            }
            return color
        }

    /**
     * Only status 5 reads as off the shelf; every other value, including the default 0, reads as
     * on the shelf.
     */
    val shelfStr: String
        get() = if (status == 5) "下架" else "上架"

    val shelfImage: Int
        get() = if (status == 5) R.mipmap.ic_down_shelf else R.mipmap.ic_upper_shelf

    /**
     * Values outside 1 to 4, such as the default 0, leave the label empty.
     */
    val popularTypeStr: String
        get() {
            var type = ""
            when (popularType) {
                1 -> type = "置顶"
                2 -> type = "推荐"
                3 -> type = "置顶"
                4 -> type = "热门"
            }
            return type
        }

    /**
     * Visible for exactly the values that popularTypeStr labels, so an empty label stays hidden.
     */
    val popularTypeVisibility: Int
        get() {
            var visibility = View.GONE
            when (popularType) {
                1, 2, 3, 4 -> visibility = View.VISIBLE
            }
            return visibility
        }

    /**
     * Selection state, false until set.
     */
    open var isSelected: Boolean = false

    val countShowStr: String
        get() = countShow.toString()

    val countClickStr: String
        get() = countClick.toString()

    /**
     * Converts the Double with toString before AppUtils.formatPrice, so 12.5 is passed as "12.5".
     */
    val countConsumeStr: String
        get() = AppUtils.formatPrice(countConsume.toString())

}
