/*
 * Payment option with resource id, name, balance and isBalance flag, all mutable.
 */
package com.gardavia.plz.agent.user.entity.wallet

class PayTypeEntity(var resId: Int, var name: String, var balance: Double, var isBalance: Boolean)
