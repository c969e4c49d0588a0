package com.gardavia.plz.agent.config

/**
 * Constants of the app module. The other config keys live in the common library's
 * CommonAppConstant.
 */
object AppConstant {
    /** Config list of the reasons a user can report (tip off) a listing or user for. */
    const val CFG_REPORT = "report_reason"

    /** Config list of the mall tab's area ranges (content "from,to" in ㎡). */
    const val CFG_MALL_AREA = "mall_area"

    /** Config list of the mall tab's monthly rent ranges (content "from,to" in yuan). */
    const val CFG_MALL_RENT = "mall_rent"
}
