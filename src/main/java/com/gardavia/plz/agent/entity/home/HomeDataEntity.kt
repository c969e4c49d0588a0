/*
 * Immutable click, consumption and show counts held as strings, each defaulting to "0".
 */
package com.gardavia.plz.agent.entity.home

data class HomeDataEntity(
    val clickTimes: String = "0",
    val consumption: String = "0",
    val showTimes: String = "0",
)
