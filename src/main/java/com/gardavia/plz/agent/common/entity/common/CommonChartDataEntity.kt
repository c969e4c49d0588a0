package com.gardavia.plz.agent.common.entity.common

/**
 * 通用的，和图表有关的数据结构

data:图表下数据，date:图表下面的日期
 公共使用
 */
data class CommonChartDataEntity(val data:List<String>?, val date:List<String>?)
