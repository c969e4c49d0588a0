/*
 * Registers the twenty-one activity routes of the module_user group: login, consultant and group
 * screens, a meal plan screen, and a family of promotion and payment screens. Most promotion
 * routes declare the same pair of typed extras, BUNDLE_INFO_TYPE and BUNDLE_PROMOTION_INFO. Each
 * pair is stored as integer codes in its own HashMap, and the payment routes add price, index or
 * action extras. Every RouteMeta carries the group name module_user, -1 as its priority and
 * Integer.MIN_VALUE as its extra.
 */
package com.alibaba.android.arouter.routes;

import com.alibaba.android.arouter.facade.enums.RouteType;
import com.alibaba.android.arouter.facade.model.RouteMeta;
import com.alibaba.android.arouter.facade.template.IRouteGroup;
import com.gardavia.plz.agent.user.ui.consultant.AdviserMallGuideActivity;
import com.gardavia.plz.agent.user.ui.consultant.ConsultantInputTakeLookActivity;
import com.gardavia.plz.agent.user.ui.group.GroupUserPersonalActivity;
import com.gardavia.plz.agent.user.ui.login.LoginActivity;
import com.gardavia.plz.agent.user.ui.meal.ShopOfficePurchasePlanActivity;
import com.gardavia.plz.agent.user.ui.storeManage.promotion.PayPromotionActivity;
import com.gardavia.plz.agent.user.ui.storeManage.promotion.PromoBuyRenewActivity;
import com.gardavia.plz.agent.user.ui.storeManage.promotion.PromotionCoorCapitalRecommendActivity;
import com.gardavia.plz.agent.user.ui.storeManage.promotion.PromotionCoorCapitalTopActivity;
import com.gardavia.plz.agent.user.ui.storeManage.promotion.PromotionHotActivity;
import com.gardavia.plz.agent.user.ui.storeManage.promotion.PromotionJoinHotActivity;
import com.gardavia.plz.agent.user.ui.storeManage.promotion.PromotionRecommendActivity;
import com.gardavia.plz.agent.user.ui.storeManage.promotion.PromotionRentSeekOfficeRecommendActivity;
import com.gardavia.plz.agent.user.ui.storeManage.promotion.PromotionRentSeekOfficeTopActivity;
import com.gardavia.plz.agent.user.ui.storeManage.promotion.PromotionRentSeekShopRecommendActivity;
import com.gardavia.plz.agent.user.ui.storeManage.promotion.PromotionRentSeekShopTopActivity;
import com.gardavia.plz.agent.user.ui.storeManage.promotion.PromotionTopActivity;
import com.gardavia.plz.agent.user.ui.storeManage.promotion.splash.PromoHotShowActivity;
import com.gardavia.plz.agent.user.ui.storeManage.promotion.splash.PromoRecommendShowActivity;
import com.gardavia.plz.agent.user.ui.storeManage.promotion.splash.PromoTopShowActivity;
import com.gardavia.plz.agent.user.ui.wallet.PayActivity;

import java.util.HashMap;
import java.util.Map;

public class ARouter$$Group$$module_user implements IRouteGroup {
  /**
   * Four routes pass null for their extras (login, take-look, adviser guide and meal plan). The
   * other seventeen each build a separate map, so no two routes share one map object.
   */
  @Override
  public void loadInto(Map<String, RouteMeta> atlas) {
    // Only the third argument is lower-cased, so Login in the key becomes login in the stored
    // path, and a caller must use the key's exact spelling because map lookup is case-sensitive.
    atlas.put("/module_user/Login", RouteMeta.build(RouteType.ACTIVITY, LoginActivity.class, "/module_user/login", "module_user", null, -1, Integer.MIN_VALUE));
    atlas.put("/module_user/consultant/takeLook", RouteMeta.build(RouteType.ACTIVITY, ConsultantInputTakeLookActivity.class, "/module_user/consultant/takelook", "module_user", null, -1, Integer.MIN_VALUE));
    // The route string, not the package of the target class, decides the lookup, so this
    // consultant-package activity sits under the group/ path.
    atlas.put("/module_user/group/adviserGuide", RouteMeta.build(RouteType.ACTIVITY, AdviserMallGuideActivity.class, "/module_user/group/adviserguide", "module_user", null, -1, Integer.MIN_VALUE));
    // Three extras are declared here: BUNDLE_GROUP_NAME and BUNDLE_USER_ID share code 8 and
    // BUNDLE_GROUP_USER_INFO has code 9. The code therefore marks the kind of value, not the key,
    // and two different keys can share one code.
    atlas.put("/module_user/group/userPersonal", RouteMeta.build(RouteType.ACTIVITY, GroupUserPersonalActivity.class, "/module_user/group/userpersonal", "module_user", new HashMap<String, Integer>() {{put("BUNDLE_GROUP_NAME", 8); put("BUNDLE_USER_ID", 8); put("BUNDLE_GROUP_USER_INFO", 9); }}, -1, Integer.MIN_VALUE));
    atlas.put("/module_user/meal/shopOfficeMeals", RouteMeta.build(RouteType.ACTIVITY, ShopOfficePurchasePlanActivity.class, "/module_user/meal/shopofficemeals", "module_user", null, -1, Integer.MIN_VALUE));
    // The show screens (hotShow, recommendShow, topShow) declare the same two extras with the same
    // codes as the promotion screens, 3 for BUNDLE_INFO_TYPE and 10 for BUNDLE_PROMOTION_INFO.
    atlas.put("/module_user/promotion/hotShow", RouteMeta.build(RouteType.ACTIVITY, PromoHotShowActivity.class, "/module_user/promotion/hotshow", "module_user", new HashMap<String, Integer>() {{put("BUNDLE_INFO_TYPE", 3); put("BUNDLE_PROMOTION_INFO", 10); }}, -1, Integer.MIN_VALUE));
    atlas.put("/module_user/promotion/promoCoopCapitalRecommend", RouteMeta.build(RouteType.ACTIVITY, PromotionCoorCapitalRecommendActivity.class, "/module_user/promotion/promocoopcapitalrecommend", "module_user", new HashMap<String, Integer>() {{put("BUNDLE_INFO_TYPE", 3); put("BUNDLE_PROMOTION_INFO", 10); }}, -1, Integer.MIN_VALUE));
    atlas.put("/module_user/promotion/promoCoopCapitalTop", RouteMeta.build(RouteType.ACTIVITY, PromotionCoorCapitalTopActivity.class, "/module_user/promotion/promocoopcapitaltop", "module_user", new HashMap<String, Integer>() {{put("BUNDLE_INFO_TYPE", 3); put("BUNDLE_PROMOTION_INFO", 10); }}, -1, Integer.MIN_VALUE));
    // Each double-brace map is a new anonymous HashMap subclass instance, so editing the extras of
    // one promotion route does not change any other route.
    atlas.put("/module_user/promotion/promoHot", RouteMeta.build(RouteType.ACTIVITY, PromotionHotActivity.class, "/module_user/promotion/promohot", "module_user", new HashMap<String, Integer>() {{put("BUNDLE_INFO_TYPE", 3); put("BUNDLE_PROMOTION_INFO", 10); }}, -1, Integer.MIN_VALUE));
    atlas.put("/module_user/promotion/promoJoinHot", RouteMeta.build(RouteType.ACTIVITY, PromotionJoinHotActivity.class, "/module_user/promotion/promojoinhot", "module_user", new HashMap<String, Integer>() {{put("BUNDLE_INFO_TYPE", 3); put("BUNDLE_PROMOTION_INFO", 10); }}, -1, Integer.MIN_VALUE));
    atlas.put("/module_user/promotion/promoRecommend", RouteMeta.build(RouteType.ACTIVITY, PromotionRecommendActivity.class, "/module_user/promotion/promorecommend", "module_user", new HashMap<String, Integer>() {{put("BUNDLE_INFO_TYPE", 3); put("BUNDLE_PROMOTION_INFO", 10); }}, -1, Integer.MIN_VALUE));
    // promoRenew swaps BUNDLE_INFO_TYPE for BUNDLE_PROMOTION_INDEX, keeping code 3 for the index
    // and code 10 for BUNDLE_PROMOTION_INFO.
    atlas.put("/module_user/promotion/promoRenew", RouteMeta.build(RouteType.ACTIVITY, PromoBuyRenewActivity.class, "/module_user/promotion/promorenew", "module_user", new HashMap<String, Integer>() {{put("BUNDLE_PROMOTION_INDEX", 3); put("BUNDLE_PROMOTION_INFO", 10); }}, -1, Integer.MIN_VALUE));
    atlas.put("/module_user/promotion/promoRentOfficeRecommend", RouteMeta.build(RouteType.ACTIVITY, PromotionRentSeekOfficeRecommendActivity.class, "/module_user/promotion/promorentofficerecommend", "module_user", new HashMap<String, Integer>() {{put("BUNDLE_INFO_TYPE", 3); put("BUNDLE_PROMOTION_INFO", 10); }}, -1, Integer.MIN_VALUE));
    atlas.put("/module_user/promotion/promoRentOfficeTop", RouteMeta.build(RouteType.ACTIVITY, PromotionRentSeekOfficeTopActivity.class, "/module_user/promotion/promorentofficetop", "module_user", new HashMap<String, Integer>() {{put("BUNDLE_INFO_TYPE", 3); put("BUNDLE_PROMOTION_INFO", 10); }}, -1, Integer.MIN_VALUE));
    atlas.put("/module_user/promotion/promoRentShopRecommend", RouteMeta.build(RouteType.ACTIVITY, PromotionRentSeekShopRecommendActivity.class, "/module_user/promotion/promorentshoprecommend", "module_user", new HashMap<String, Integer>() {{put("BUNDLE_INFO_TYPE", 3); put("BUNDLE_PROMOTION_INFO", 10); }}, -1, Integer.MIN_VALUE));
    atlas.put("/module_user/promotion/promoRentShopTop", RouteMeta.build(RouteType.ACTIVITY, PromotionRentSeekShopTopActivity.class, "/module_user/promotion/promorentshoptop", "module_user", new HashMap<String, Integer>() {{put("BUNDLE_INFO_TYPE", 3); put("BUNDLE_PROMOTION_INFO", 10); }}, -1, Integer.MIN_VALUE));
    atlas.put("/module_user/promotion/promoTop", RouteMeta.build(RouteType.ACTIVITY, PromotionTopActivity.class, "/module_user/promotion/promotop", "module_user", new HashMap<String, Integer>() {{put("BUNDLE_INFO_TYPE", 3); put("BUNDLE_PROMOTION_INFO", 10); }}, -1, Integer.MIN_VALUE));
    // promotionPay declares four extras: PROMOTION_PAY_INFO uses code 10 like
    // BUNDLE_PROMOTION_INFO, PROMOTION_PAY_PRICE uses code 8, and BUNDLE_INFO_TYPE and
    // BUNDLE_PROMOTION_INDEX both use 3. The put order inside the initializer carries no meaning,
    // since a HashMap keeps no insertion order.
    atlas.put("/module_user/promotion/promotionPay", RouteMeta.build(RouteType.ACTIVITY, PayPromotionActivity.class, "/module_user/promotion/promotionpay", "module_user", new HashMap<String, Integer>() {{put("PROMOTION_PAY_INFO", 10); put("BUNDLE_INFO_TYPE", 3); put("PROMOTION_PAY_PRICE", 8); put("BUNDLE_PROMOTION_INDEX", 3); }}, -1, Integer.MIN_VALUE));
    atlas.put("/module_user/promotion/recommendShow", RouteMeta.build(RouteType.ACTIVITY, PromoRecommendShowActivity.class, "/module_user/promotion/recommendshow", "module_user", new HashMap<String, Integer>() {{put("BUNDLE_INFO_TYPE", 3); put("BUNDLE_PROMOTION_INFO", 10); }}, -1, Integer.MIN_VALUE));
    // toPay targets PayActivity from the wallet package and declares PAY_ACTION with code 3
    // instead of the info type and index, next to the same pay info (10) and price (8) extras as
    // promotionPay.
    atlas.put("/module_user/promotion/toPay", RouteMeta.build(RouteType.ACTIVITY, PayActivity.class, "/module_user/promotion/topay", "module_user", new HashMap<String, Integer>() {{put("PROMOTION_PAY_INFO", 10); put("PAY_ACTION", 3); put("PROMOTION_PAY_PRICE", 8); }}, -1, Integer.MIN_VALUE));
    // topShow repeats the common promotion pair, and as the last put it ends the method with
    // twenty-one distinct keys in the map.
    atlas.put("/module_user/promotion/topShow", RouteMeta.build(RouteType.ACTIVITY, PromoTopShowActivity.class, "/module_user/promotion/topshow", "module_user", new HashMap<String, Integer>() {{put("BUNDLE_INFO_TYPE", 3); put("BUNDLE_PROMOTION_INFO", 10); }}, -1, Integer.MIN_VALUE));
  }
}
