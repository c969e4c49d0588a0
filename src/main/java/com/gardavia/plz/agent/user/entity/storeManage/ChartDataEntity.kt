/*
 * Holds chart values and their dates as two lists of strings.
 */
package com.gardavia.plz.agent.user.entity.storeManage

class ChartDataEntity(val data: List<String>, val date: List<String>)
