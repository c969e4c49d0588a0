/*
 * Carries either a single item layout id or, through the vararg constructor, Int pairs;
 * ListDelegate uses the pairs only when layoutId is null.
 */
package com.zenletor.core.ui.base.list

class ItemTypeParams(
    layoutId: Int?
) {

    val layoutId: Int? = layoutId

    var layoutParams: Array<out Pair<Int, Int>> = arrayOf()

    constructor(vararg layoutParams: Pair<Int, Int>) : this(null) {
        this.layoutParams = layoutParams
    }
}
