/*
 * Event object carrying a mutable list of mall list entities, initially empty.
 */
package com.gardavia.plz.agent.event

import com.gardavia.plz.agent.entity.mall.MallListEntity

class ChooseMyListingsEvent {

    var dataList = arrayListOf<MallListEntity>()
}
