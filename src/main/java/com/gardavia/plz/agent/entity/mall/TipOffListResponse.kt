/*
 * Shared base type for tip-off list items, with the integer codes 1 to 6 that TipOffItemEntity
 * returns as its item type.
 */
package com.gardavia.plz.agent.entity.mall

import com.zenletor.core.recycler.entity.MultiItemEntity

abstract class TipOffListResponse : MultiItemEntity {

    companion object {
        const val TIP_OFF_SHOP = 1
        const val TIP_OFF_MARKET = 2
        const val TIP_OFF_OFFICE_BUILDING = 3
        const val TIP_OFF_ASK_FOR_RENTING = 4
        const val TIP_OFF_ATTRACTING = 5
        const val TIP_OFF_COOPERATION = 6
    }
}
