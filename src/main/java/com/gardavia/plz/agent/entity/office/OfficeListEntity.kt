/*
 * Holds one office or store listing as a flat, immutable record: listing details, rent and fee
 * terms, location, media, audit and sync status, and the publishing user. Nested data classes hold
 * the sub-records for labels, hardware, property, tags and the user, and the listing fields refer
 * to them. Code that uses it reads fields directly; the one computed member, isHasVideo, derives
 * its answer from storeVideo on each read.
 */
package com.gardavia.plz.agent.entity.office

import android.text.TextUtils
import com.gardavia.plz.agent.common.entity.response.MediaUrlModel
import java.io.Serializable

/**
 * Every constructor parameter is a non-null val, so equals, hashCode, toString and copy cover all
 * of them, while isHasVideo, declared in the body, takes no part in these.
 */
data class OfficeListEntity (

        val adAreas : List<AdArea>,//场景标签
        val address : String,//地址
        val appType : Int,//应用类型
        val area : String,//面积
        val auditDate : String,//审核时间
        val auditStatus : Int,//审核状态
        val auditUserId : String,//审核人ID
        val businessStatus : Int,//营业状态
        val businessType : Int,//业务类型
        val cityCode : String,//城市编码
        val commissionAmt : Int,//佣金金额
        val commissionUnit : Int,//佣金单位
        val content : String,//店铺描述
        val createdTime : String,//创建时间
        val decorateSubsidy : Int,//装修补贴
        val depositMonth : Int,//押金月数
        val developers : String,//开发人
        val facadeType : Int,//门头
        val faceWidth : Double,//面宽
        val floor : String,//楼层
        val floorHeight : Double,//层高
        val freeRentMonth : Int,//免租期
        val goDeep : Double,//进深
        val groupHead : String,//组长
        val hardwareMatchs : List<HardwareMatch>,//硬件匹配
        val id : String,//ID
        val idPhotoes : List<Any>,//证件照
        val infoType : Int,//房源类型
        val isTransferFee : Int,//是否转让费
        val label : String,//标签
        val labels : List<Any>,//标签列表
        val latitude : Double,//纬度
        val leasMode : Int,//租赁方式
        val location : List<Double>,//地理位置
        val longitude : Double,//经度
        val officeName : String,//房源名称
        val officeType : Int,//房源类型
        val operators : String,//带看人
        val paymentMethod : Int,//付款方式
        val paymentMonth : Int,//月付类型
        val propertyFee : Double,//物业费
        val propertyInfo : PropertyInfo,
        val publishSource : Int,//发布来源
        val regionId : String,//区域
        val registType : Int,//注册类型
        val rentDay : String,//日台租价
        val rentMonth : String,//月台租价
        val rentMonthTo : Int,//月台租租价2
        val source : Int,//来源
        val splitType : Int,//拆分模式
        val status : Int,
        val storeNature : Int,//门店性质
        val storeType : Int,//门店类型
        val storeVideo : String,//房源视频
        val suitables : List<Any>,//适合人群
        val syncDate : String,//同步时间
        val syncStatus : Int,//同步状态
        val systemAdSetTotalScore : Long,//系统总积分
        val tagInfo : TagInfo,//标签INFO
        val title : String,//名称
        val totalArea : Double,//总面积
        val totalFloor : Int,//总楼层
        val transferFee : Int,//转让费
        val treeNodeNum : Int,//间数(格子间数量)
        val updatedTime : String,//更新时间
        val urls : List<MediaUrlModel>,//详情图片
        val userId : String,//用户ID
        val userInfo : UserInfo,//用户INFO
        val workNumber : Int//工位数(开间数/隔间数)

) : Serializable {
  // Not stored: it is computed from storeVideo on every access, so it follows whatever string the
  // instance was built with.
  val isHasVideo: Boolean
    get(){
      // TextUtils.isEmpty is true for null or zero length, so the result is true only when
      // storeVideo has at least one character; for example "" gives false, "v.mp4" gives true, and
      // " " also gives true.
      return !TextUtils.isEmpty(storeVideo) && storeVideo != ""
    }

  // One id and value pair for each entry in adAreas.
  data class AdArea (

          val id : Int,
          val value : String
  )

  // Same id and value shape as AdArea, used for each entry in hardwareMatchs.
  data class HardwareMatch (

          val id : Int,
          val value : String
  )

  data class PropertyInfo (

          val id : Int,
          val storeId : String
  )

  // Three integer tag fields carried as a single unit in tagInfo.
  data class TagInfo (

          val tagChoose : Int,
          val tagHot : Int,
          val tagRecommend : Int
  )

  data class Url (

          val mediaType : Int,
          val url : String
  )

  // Profile and verification status fields of the user attached to the listing, kept separate from
  // the top-level userId field.
  data class UserInfo (

          val age : Int,
          val avatar : String,
          val birthDay : String,
          val companyRealNameStatus : Int,
          val mobile : String,
          val nickName : String,
          val realNameStatus : Int,
          val sex : Int,
          val userId : String,
          val userType : Int,
          val videoRealNameStatus : Int
  )
}
