package com.gardavia.plz.agent.event

/**
 * 刷新筛选栏菜单的padding
 */
class RefreshFilterMenuPaddingEvent(var paddingTop: Int = 0)
