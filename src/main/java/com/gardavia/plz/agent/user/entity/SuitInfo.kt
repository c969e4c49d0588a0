/*
 * Holds one immutable record pairing coin and info-count totals with used and remaining amounts,
 * plus a date range and remaining seconds.
 */
package com.gardavia.plz.agent.user.entity

/**
 * pubInfoType is declared Any, so readers must check its runtime type before using it.
 */
data class SuitInfo (
	val createdBy: String,
	val createdTime: String,
	val fromDate: Int,
	val goodsSubType: Int,
	val goodsType: Int,
	val id: Int,
	val prepayNo: String,
	val pubInfoNum: Int,
	val pubInfoType: Any,
    val status: Int,
	val toDate: Int,
	val totalCoins: Int,
	val totalDays: Int,
	val updatedBy: String,
	val updatedTime: String,
	val usedCoins: Int,
	val usedInfoNum: Int,
	val userId: String,
	val remainSeconds: Long,
	val remainCoins: Double
)
