/*
 * An immutable record of one banner item; as a data class it gets value equality and copy.
 */
package com.gardavia.plz.agent.common.entity.response

data class BannerResponse(
    val createdTime: Long,
    val href: String,
    val id: Int,
    val img: String,
    val positionType: Int,
    val showType: Int,
    val sortNum: Int,
    val target: String,
    val title: String,
    val updatedTime: Long
)
