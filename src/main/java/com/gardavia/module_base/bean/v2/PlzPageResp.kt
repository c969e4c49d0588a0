package com.gardavia.module_base.bean.v2

/**
 * One page of rows inside a PlzResp result, with the total row count.
 */
class PlzPageResp<T> {
    var total: Int = 0
    var rows: List<T>? = null
}
