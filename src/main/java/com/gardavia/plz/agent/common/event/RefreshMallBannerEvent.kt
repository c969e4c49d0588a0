/*
 * Event that carries a single mutable isFirst flag to its receivers.
 */
package com.gardavia.plz.agent.common.event

class RefreshMallBannerEvent(var isFirst:Boolean)
