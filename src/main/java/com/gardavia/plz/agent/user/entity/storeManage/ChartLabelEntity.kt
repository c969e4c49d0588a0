package com.gardavia.plz.agent.user.entity.storeManage

/**
 * One label under a data chart (消费/展现/点击) with the value shown beneath it.
 */
class ChartLabelEntity(val name: String, val value: String)
