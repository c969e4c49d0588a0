package com.gardavia.plz.agent.user.entity.group

/**
 * 业务员的其他数据
 */
data class AgentOtherData(
	val advertisement: String = "--",// 近7日广告投放数
	val agentLoginToday: String= "--",// 业务员今天登陆数
	val complaintInfo: String   = "--", // 被投诉信息数
	val groupDepartment: String = "--",// 组所属部门
	val groupNumberPeople: String = "--",// 组人数
	val groupType: String = "--",// 组类型
	val house: String = "--",// 房源数
	val imChat: String= "--",// IM聊天数
	val notLogin: String  = "--", // 近7日未登陆数
	val port: String  = "--", // 维护客户数
	val expire: String  = "--", // 到期客户数
	val lastLoginTime: String  = "--", // 最后登录时间
)
