package com.gardavia.plz.agent.common.event

/**
 * @Description 登录失效通知事件
 */
class LoginInvalidEvent
