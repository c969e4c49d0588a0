/*
 * Immutable set of eleven text figures, each defaulting to "--" rather than "0" when not supplied;
 * as a data class, two instances are equal when all eleven strings match.
 */
package com.gardavia.plz.agent.entity.home

data class HomeOtherDataEntity(
    val advertisement: String = "--",
    val agentLoginToday: String = "--",
    val complaintInfo: String = "--",
    val groupDepartment: String = "--",
    val groupNumberPeople: String = "--",
    val groupType: String = "--",
    val house: String = "--",
    val imChat: String = "--",
    val notLogin: String = "--",
    val port: String = "--",
    val expire: String = "--",
)
