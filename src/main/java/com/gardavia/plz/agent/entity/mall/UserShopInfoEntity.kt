/*
 * Holds a user's shop profile. The two helpers turn the info and complaint counts into text for
 * display.
 */
package com.gardavia.plz.agent.entity.mall

data class UserShopInfoEntity(
    val avatar: String,
    val businessPic: String,
    val companyName: String,
    val complaintNum: Int,
    val infoNum: Int,
    val mobile: String,
    val nickName: String,
    val openDate: String,
    val picType: String,
    val userId: String
){
    fun getInfoNumStr():String{
        return infoNum.toString()
    }
    fun getComplaintNumStr():String{
        return complaintNum.toString()
    }
}
