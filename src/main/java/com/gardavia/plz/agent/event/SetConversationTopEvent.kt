/*
 * Event object carrying one mutable string user id, assigned after construction.
 */
package com.gardavia.plz.agent.event

/**
 * 置顶会话
 */
class SetConversationTopEvent {

    var userId = ""
}
