/*
 * Wraps ARouter navigation to screens addressed by path strings: most sit under the user module's
 * promotion routes, plus login, a consultant page and chat. Each method builds a fresh postcard
 * for one path, attaches its arguments under fixed string keys and navigates at once. The return
 * value of navigation() is ignored, and no state is kept between calls. The target screens read
 * the same keys, such as BUNDLE_INFO_TYPE, BUNDLE_PROMOTION_INFO, PROMOTION_PAY_INFO,
 * PROMOTION_PAY_PRICE and BUNDLE_PROMOTION_INDEX, so renaming a key on only one side silently
 * breaks the hand-off.
 */
package com.gardavia.plz.agent.common.util

import com.alibaba.android.arouter.launcher.ARouter
import com.gardavia.plz.agent.common.entity.user.PromoPayInfo
import com.gardavia.plz.agent.common.entity.user.PromotionInfo
import com.tencent.qcloud.tim.uikit.modules.chat.base.ChatInfo

/**
 * Stateless singleton, so its methods can be called from anywhere without setup.
 */
object ARouterUtils {

    /**
     * Sends the pay action under PAY_ACTION. Price and pay info are passed through unchecked, so
     * the receiving screen has to cope with either being null.
     */
    fun navigationUserPay(payAction: Int, mPrice: String?, promoPayInfo: PromoPayInfo?) {
        ARouter.getInstance()
            .build("/module_user/promotion/toPay")
            .withInt("PAY_ACTION", payAction)
            .withParcelable("PROMOTION_PAY_INFO", promoPayInfo)
            .withString("PROMOTION_PAY_PRICE", mPrice)
            .navigation()
    }

    /**
     * This route and the next two differ only in their path and send the same infoType and
     * PromotionInfo pair, so one way of reading extras can serve all three targets.
     */
    fun navigationCoopCapitalTopPromotion(infoType: Int, mPromotionInfo: PromotionInfo?) {
        ARouter.getInstance()
            .build("/module_user/promotion/promoCoopCapitalTop")
            .withInt("BUNDLE_INFO_TYPE", infoType)
            .withParcelable("BUNDLE_PROMOTION_INFO", mPromotionInfo)
            .navigation()
    }

    fun navigationRentOfficeTopPromotion(infoType: Int, mPromotionInfo: PromotionInfo?) {
        ARouter.getInstance()
            .build("/module_user/promotion/promoRentOfficeTop")
            .withInt("BUNDLE_INFO_TYPE", infoType)
            .withParcelable("BUNDLE_PROMOTION_INFO", mPromotionInfo)
            .navigation()
    }

    fun navigationRentShopTopPromotion(infoType: Int, mPromotionInfo: PromotionInfo?) {
        ARouter.getInstance()
            .build("/module_user/promotion/promoRentShopTop")
            .withInt("BUNDLE_INFO_TYPE", infoType)
            .withParcelable("BUNDLE_PROMOTION_INFO", mPromotionInfo)
            .navigation()
    }

    /**
     * Uses the same pay info and price keys as navigationUserPay, but sends the type under
     * BUNDLE_INFO_TYPE instead of PAY_ACTION and adds the promotion index.
     */
    fun navigationToPromotionPay(
        infoType: Int,
        mPrice: String?,
        promoPayInfo: PromoPayInfo?,
        promoIndex: Int,
    ) {
        ARouter.getInstance()
            .build("/module_user/promotion/promotionPay")
            .withInt("BUNDLE_INFO_TYPE", infoType)
            .withParcelable("PROMOTION_PAY_INFO", promoPayInfo)
            .withString("PROMOTION_PAY_PRICE", mPrice)
            .withInt("BUNDLE_PROMOTION_INDEX", promoIndex)
            .navigation()
    }


    /**
     * From here on, the hot, top and recommend routes and the three show routes all take the same
     * infoType and PromotionInfo pair under the same two keys.
     */
    fun navigationJoinHotPromotion(infoType: Int, mPromotionInfo: PromotionInfo?) {
        ARouter.getInstance()
            .build("/module_user/promotion/promoJoinHot")
            .withInt("BUNDLE_INFO_TYPE", infoType)
            .withParcelable("BUNDLE_PROMOTION_INFO", mPromotionInfo)
            .navigation()
    }


    fun navigationHotPromotion(infoType: Int, mPromotionInfo: PromotionInfo?) {
        ARouter.getInstance()
            .build("/module_user/promotion/promoHot")
            .withInt("BUNDLE_INFO_TYPE", infoType)
            .withParcelable("BUNDLE_PROMOTION_INFO", mPromotionInfo)
            .navigation()
    }

    fun navigationTopPromotion(infoType: Int, mPromotionInfo: PromotionInfo?) {
        ARouter.getInstance()
            .build("/module_user/promotion/promoTop")
            .withInt("BUNDLE_INFO_TYPE", infoType)
            .withParcelable("BUNDLE_PROMOTION_INFO", mPromotionInfo)
            .navigation()
    }

    fun navigationRecommendPromotion(infoType: Int, mPromotionInfo: PromotionInfo?) {
        ARouter.getInstance()
            .build("/module_user/promotion/promoRecommend")
            .withInt("BUNDLE_INFO_TYPE", infoType)
            .withParcelable("BUNDLE_PROMOTION_INFO", mPromotionInfo)
            .navigation()
    }

    fun navigationPromoHotShow(infoType: Int, mPromotionInfo: PromotionInfo?) {
        ARouter.getInstance()
            .build("/module_user/promotion/hotShow")
            .withInt("BUNDLE_INFO_TYPE", infoType)
            .withParcelable("BUNDLE_PROMOTION_INFO", mPromotionInfo)
            .navigation()
    }

    fun navigationPromoTopShow(infoType: Int, mPromotionInfo: PromotionInfo?) {
        ARouter.getInstance()
            .build("/module_user/promotion/topShow")
            .withInt("BUNDLE_INFO_TYPE", infoType)
            .withParcelable("BUNDLE_PROMOTION_INFO", mPromotionInfo)
            .navigation()
    }

    fun navigationPromoRecommendShow(infoType: Int, mPromotionInfo: PromotionInfo?) {
        ARouter.getInstance()
            .build("/module_user/promotion/recommendShow")
            .withInt("BUNDLE_INFO_TYPE", infoType)
            .withParcelable("BUNDLE_PROMOTION_INFO", mPromotionInfo)
            .navigation()
    }

    /**
     * Sends the index under BUNDLE_PROMOTION_INDEX, the same key navigationToPromotionPay uses,
     * but no info type.
     */
    fun navigationPromoToRenew(promoIndex: Int, mPromotionInfo: PromotionInfo?) {
        ARouter.getInstance()
            .build("/module_user/promotion/promoRenew")
            .withInt("BUNDLE_PROMOTION_INDEX", promoIndex)
            .withParcelable("BUNDLE_PROMOTION_INFO", mPromotionInfo)
            .navigation()
    }

    /**
     * Plain route with no extras, so the login screen gets nothing from this call.
     */
    fun navigationToLogin() {
        ARouter.getInstance().build("/module_user/Login").navigation()
    }

    fun navigationToTakeLook() {
        ARouter.getInstance().build("/module_user/consultant/takeLook").navigation()
    }

    /**
     * Builds the chat descriptor here instead of taking one from the caller. The type is always 1
     * and top pinning is cleared, so a chat opened this way is never pinned.
     */
    fun navigationToChat(chatUserId: String, chatUserName: String) {
        val info = ChatInfo().apply {
            this.id = chatUserId
            this.type = 1
            this.chatName = chatUserName
            setTopChat(false)
        }
        // ARouter takes the group from the first path segment, so this route is in the agent group
        // rather than module_user like the others. The descriptor goes through withSerializable,
        // so ChatInfo has to stay Serializable.
        ARouter.getInstance()
            .build("/agent/ui/chat")
            .withSerializable("BUNDLE_CHAT_INFO", info)
            .navigation()
    }

}
