/*
 * Holds the body of a publish request: fixed default codes for source, app type and publish
 * source, the listing text, the city code, the chosen counties and suitables, and six isAdd flags.
 * The flags carry Gson's @Expose, which only changes their output when Gson is set to require that
 * annotation.
 */
package com.gardavia.plz.agent.publish.entity.request

import com.google.gson.annotations.Expose
import com.gardavia.plz.agent.publish.entity.region.CountyFirst
import java.io.Serializable

/**
 * As a data class, its equals, hashCode, toString and copy use only these constructor properties,
 * not the two media lists inherited from BasePublishRequest.
 */
data class CreateCoorCapitalRequest(
    var source: Int = 2,
    var appType: Int = 4,
    var publishSource: Int = 2,
    var id: String = "",
    var cooperationType: Int = 0,
    var cityCode: Long = 0,
    var title: String = "",
    var countyList: MutableList<CountyFirst> = mutableListOf(),
    var suitables: ArrayList<Int> = arrayListOf(),
    var fundBudget: Double = 0.0,
    var cooperationRequirements: String = "",
    var resources: String = "",
    var introduceMyself: String = "",
    @Expose
    var isAddBasic: Boolean = false,
    @Expose
    var isAddPicture: Boolean = false,
    @Expose
    var isAddVideo: Boolean = false,
    @Expose
    var isAddCerts: Boolean = false,
    @Expose
    var isAddLicence: Boolean = false,
    @Expose
    var isAddVideoLicence: Boolean = false
): BasePublishRequest(), Serializable
