package com.gardavia.plz.agent.event

/**
 * UnReadMsg 刷新
 */
class RefreshUnReadMsgEvent {
}
