/*
 * Holds one county's id and name, defaulting to zero and an empty string.
 */
package com.gardavia.plz.agent.publish.entity.region

import java.io.Serializable

data class CountyFirst(
    var countyId: Long = 0,
    var countyName: String = ""
): Serializable
