package com.gardavia.plz.agent.common.entity.user

import java.io.Serializable

/**
 * A region a promotion can be shown in: its id and name.
 */
data class PromoAdArea(val id: String, val name: String?) : Serializable
