package com.gardavia.plz.agent.publish.entity.request

import com.google.gson.annotations.Expose
import com.gardavia.plz.agent.common.entity.common.UrlsBean
import com.gardavia.plz.agent.publish.entity.region.CountyFirst

import java.io.Serializable

/**
 * Every parameter has a default, so a no-argument constructor also exists, and source, appType and
 * publishSource start at 2, 4 and 2. The isAdd flags count in equals, hashCode and copy like other
 * fields.
 */
data class CreateCoorSkillRequest (
        var source:Int=2,// 	INT	来源标识 2 代理商后台
        var appType:Int =4,//	INT	来源类型 4 代理商APP商家
        var publishSource:Int=2,// 	INT	目前传固定值2
        var id: String = "",//	string	修改待审核信息需要 服务商id
        var cooperationType:Int = 0,//	INT	合作类型 (1 初创机会  2 单品推荐)
        var cityCode:Long = 0,//	Long	城市编码
        var title: String = "",//	String	标题
        var cooperationShare:String = "",//	String	合作机会详情
        var fundDemand: Double = 0.0,//	double	资金需求
        var skillsDesc: String = "",//	String	技术描述
        var technoligyList : ArrayList<Int> = ArrayList(),//	list	技术领域

        val list: ArrayList<UrlsBean> = ArrayList(),
        // 	服务领域
        var countyList: List<CountyFirst> = ArrayList(),

        @Expose
        var isAddBasic: Boolean =false,
        @Expose
        var isAddPicture: Boolean =false,
        @Expose
        var isAddVideo: Boolean =false,
        @Expose
        var isAddCerts: Boolean =false,//科技金融
        @Expose
        var isAddLicence: Boolean =false,//营业执照
        @Expose
        var isAddVideoLicence: Boolean =false//授权书
):BasePublishRequest(),Serializable
