package com.gardavia.plz.agent.user.entity.report

/**
 * An uploaded file sent to the report service: its media type and the URL it was stored at.
 */
class PutUrlBean(var mediaType: Int, var url: String)
