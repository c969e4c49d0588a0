package com.gardavia.plz.agent.user.entity.storeManage

/**
 * A configured label of a listing, shown as a chip in the manage detail screens.
 */
class MallLabel(val label: String?)
