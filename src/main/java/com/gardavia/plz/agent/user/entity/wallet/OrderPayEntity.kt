/*
 * Carries a payment order's amount, type and signed prepay fields.
 */
package com.gardavia.plz.agent.user.entity.wallet

/**
 * Backticks let a field be named package, a Kotlin keyword.
 */
data class OrderPayEntity(
    val payAmt:Double,
    val prepayNo:String,
    val payType:String,
    val appid:String,
    val noncestr:String,
    val `package`:String,
    val partnerid:String,
    val prepayid:String,
    val timestamp:String,
    val sign:String,
    val body:String
)
