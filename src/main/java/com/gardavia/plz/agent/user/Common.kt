/*
 * Holds two process-wide mutable integers, both starting at -1.
 */
package com.gardavia.plz.agent.user

object Common {
    //用户搜索类型
    var mSeekType = -1

    var mTeamworkType = -1
}
