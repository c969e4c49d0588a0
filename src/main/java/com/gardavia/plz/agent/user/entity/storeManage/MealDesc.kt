package com.gardavia.plz.agent.user.entity.storeManage

/**
 * One description tile of a package (count, coins, days): a label, its value, a hint and an
 * icon. name, desc and resId are read as fields by MealDescAdapter.
 */
class MealDesc(
    val id: Int,
    @JvmField val name: String,
    val value: Int,
    @JvmField val desc: String,
    @JvmField val resId: Int
)
