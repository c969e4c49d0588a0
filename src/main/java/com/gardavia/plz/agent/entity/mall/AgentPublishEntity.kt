/*
 * Shared base for agent publish list items, whose item type constant AGENT_PUBLISH_MALL is 1.
 */
package com.gardavia.plz.agent.entity.mall

import com.zenletor.core.recycler.entity.MultiItemEntity

abstract class AgentPublishEntity : MultiItemEntity {

    companion object {
        const val AGENT_PUBLISH_MALL = 1
    }

}
