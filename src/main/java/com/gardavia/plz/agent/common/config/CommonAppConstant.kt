package com.gardavia.plz.agent.common.config

/**
 * Keys and codes shared by the app's modules.
 */
object CommonAppConstant {
    // Keys of the config lists (commKey), as the config service and assets/config/config.json give them.
    const val CFG_SHOP_INDUSTRY = "shop_industry"
    const val CFG_SHOP_TYPE = "shop_type"
    const val CFG_SHOP_LABEL = "shop_label"
    const val CFG_SHOP_MATCHING = "shop_matching"
    const val CFG_OFFICE_TYPE = "office_type"
    const val CFG_OFFICE_MATCHING = "office_matching"
    const val CFG_MALL_LABEL = "mall_label"
    const val CFG_JOIN_INDUSTRY = "join_industry"
    const val CFG_JOIN_LABEL = "join_label"
    const val CFG_COOR_SHOP_LABEL = "coor_shop_label"
    const val CFG_COOR_SKILL = "coor_skill"
    const val CFG_COOR_CAPTIAL_INDUSTRY = "coor_capital_industry"

    // What a published video belongs to (the upload screen's BUNDLE_VIDEO_TYPE).
    const val PUB_VIDEO_TYPE_SHOP = 1
    const val PUB_VIDEO_TYPE_MALL = 2
    const val PUB_VIDEO_TYPE_OFFICE = 3
    const val PUB_VIDEO_TYPE_JOIN = 4
    const val PUB_VIDEO_TYPE_LICENCE = 5

    // Mini-program detail pages a shared QR code opens; the listing id goes in the scene.
    const val SHARE_MINI_MALL_DETAIL_NO_ID = "pages/mall/detail"
    const val SHARE_MINI_OFFICE_DETAIL_NO_ID = "pages/office/detail"
    const val SHARE_MINI_SHOP_DETAIL_NO_ID = "pages/shop/detail"

    /** The news feed fragment, opened by name in SingleFmActivity. */
    const val NEWS_DYNAMIC_CLASS_NAME = "com.gardavia.plz.agent.ui.mall.NewsDynamicFragment"
    const val BUNDLE_NEWS_DYNAMIC_IS_ADD = "BUNDLE_NEWS_DYNAMIC_IS_ADD"
}
