package com.gardavia.plz.agent.common.entity.response

import com.gardavia.plz.agent.common.entity.config.ConfigEntity

/**
 * The config lists, as the bundled assets/config/config.json holds them.
 */
class ConfigResponse(val data: List<ConfigEntity>? = null)
