package com.gardavia.plz.agent.common.event

/**
 * 刷新用户信息（会员状态）
 */
class RefreshUserInfoEvent
