package com.gardavia.plz.agent.user.entity.group

/**
 * 用户统计数据
 */
data class UserStatData(
    val clickTimes : String = "--",//点击次数
    val consumption : String = "--",//今日消耗（元）
    val showTimes : String = "--",//曝光次数
    val publishCnt : String = "--",//今日发布数
    val chatCnt : String = "--",//聊天数
)
