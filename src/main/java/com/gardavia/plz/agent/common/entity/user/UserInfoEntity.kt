/*
 * Holds a user's profile as data whose fields all have defaults (empty strings, zero or empty
 * lists), so an instance can be built from any subset of fields. Nested data classes carry the
 * user's groups, outlets and address. Helper methods turn the stored values into display text: a
 * name that falls back to the mobile number, and the sex and region labels taken from the address.
 * Only videoRealNameStatus can be reassigned after construction.
 */
package com.gardavia.plz.agent.common.entity.user

import java.util.ArrayList

/**
 * 用户信息
 */
data class UserInfoEntity(
    val userId: String? = "",
    val mobile: String? = "",
    val userName: String? = "",//用户名
    val balance: Double = 0.0,//余额
    val avatar: String? = "",//头像url
    val vipInfo: String? = "",//会员信息
    val vipDate: String? = "",//会员时间
    val realNameStatus: Int = 0,//实名认证状态
    val companyRealNameStatus: Int = 0,//实名认证状态
    var videoRealNameStatus: Int = 0,//实名认证状态
    val followNum: Int = 0,//房大咖新匹配数量
    val enrollNum: Int = 0,//房大咖新报名数量
    val noticeNum: Int = 0,//房大咖新通知数量
    val freePublishNum: Int = 0,//剩多少天内免费发布
    val freeWatchRentNum: Int = 0,//剩多少套房源免费查看出租人
    val spotRole: Int = 0,//网点角色(1专员 2网点管家 3 网点经理 4 网点大咖 5网商 6 商务经理)
    val userAddress: UserAddressBean? = UserAddressBean(),
    val groupInfoList: List<GroupInfoListBean>? = ArrayList(),//组信息
    val spotList: List<SpotListBean>? = ArrayList()//网点信息
) {
    /**
     * Returns userName when it is neither null nor empty, otherwise the mobile value.
     */
    fun getUserNameStr(): String? {
        return if (userName.isNullOrEmpty()) {
            // Any?.toString turns a null mobile into the text "null", so this branch never returns
            // null.
            mobile.toString()
        } else {
            userName
        }
    }

    data class GroupInfoListBean(
        val userId: String? = "",//用户ID
        val groupName: String? = "",//组名称
        val groupId: String? = "",//组ID
        val groupHead: String? = "",//组长
        val treeNodeNum: String? = "",//节点编号
        val roleType: Int = 0,//角色
        val parentGroupId: String? = "",//父组ID
        val parentTreeNodeNum: String? = "",//上级后五位节点
        val treeNodeNumEnd: String? = "",
        val treeNodeLevel: String? = ""
    )

    /**
     *  网点对象
     */
    data class SpotListBean(
        val spotId: Int = 0,
        val userId: String? = "",//用户uid
        val storeId: String? = "",//门店ID
        val spotName: String? = "",//网点名
        val spotTel: String? = "",//网点联系电话
        val spotAddress: String? = "",//网点联地址
        val commissionAmt: Double = 0.0,//佣金总额
        val remark: String? = ""//备注
    )

    data class UserAddressBean(
        val sex: Int = 0,//性别
        val provinceId: Int = 0,//省份id
        val provinceName: String? = "",//省份名称
        val cityId: Int = 0,//市id
        val cityName: String? = "",//市
        val countryId: Int = 0,//区域
        val countryName: String? = "",//区域
        val address: String? = ""//街道地址
    ) {
        /**
         * Only sex == 1 maps to "男"; every other value, including the default 0, maps to "女".
         */
        fun getSexStr(): String {
            return if (sex == 1) {
                "男"
            } else {
                "女"
            }
        }

        fun getRegionStr(): String {
            // Null names are rendered as "null", e.g. provinceName "广东", cityName null and
            // countryName "天河" give "广东-null-天河".
            return "$provinceName-$cityName-$countryName"
        }
    }
}
