/*
 * Holds a user's bank account record; Serializable for Java serialization.
 */
package com.gardavia.plz.agent.user.entity.wallet

import java.io.Serializable

/**
 * All fields have defaults, so it builds with no arguments; only isChoosed can change after
 * construction.
 */
class UserBankInfoEntity(
        val acctName: String = "",
        val acctNo: String = "",
        val bankName: String = "",
        val bankNo: String = "",
        val createdTime: String = "",
        val id: Int = 0,
        val isDefault: Int = 0,
        val mobile: String = "",
        val remark: String = "",
        val userId: String = "",
        var isChoosed: Boolean = false
): Serializable
