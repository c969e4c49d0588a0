/*
 * Wraps a list of results with a code and a total; Gson fills list from the JSON key rows.
 */
package com.gardavia.plz.agent.common.entity.response

import com.google.gson.annotations.SerializedName

data class ListWrap<T>(
        @SerializedName("rows")
        val list: List<T> = ArrayList(),
        val code: Int = 0,
        val total: Int = 0
)
