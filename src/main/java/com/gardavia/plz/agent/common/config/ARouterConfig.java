/*
 * Collects the route path strings used to open screens through the routing library, so callers
 * name a destination by constant instead of repeating literals. Paths begin with one of three
 * first segments, /agent, /module_user or /module_publish, and the routing library by default
 * treats that first segment as the group a path is registered under. Each constant must match the
 * path declared on its destination exactly; because these are plain strings, a mismatch shows up
 * only when navigation is attempted, not at compile time.
 */
package com.gardavia.plz.agent.common.config;

/**
 * Only static string constants; the class holds no state and nothing needs an instance.
 */
public class ARouterConfig {


    /**
     * 主模块
     */
    public static final String ACTIVITY_MAIN = "/agent/ui/main";

    public static final String ACTIVITY_CHAT = "/agent/ui/chat";//聊天消息

    public static final String ACTIVITY_AGENT_INFO = "/agent/ui/info";//经纪人详情


    /******************************** publish module *****************************************************/

    //通用
    public static final String MODULE_USER_LOGIN = "/module_user/Login";//登录页面
    //推荐页
    public static final String MODULE_USER_GROUP_PERSONAL = "/module_user/group/userPersonal";
    /**
     * Shares the /module_user/group prefix with the personal page, placing both routes under the
     * same path branch.
     */
    public static final String MODULE_USER_ADVISER_GUIDE = "/module_user/group/adviserGuide";

    //房源详情
    public static final String ACTIVITY_SHOP_DETAIL = "/agent/ui/shop/shopDetail";//商铺详情

    public static final String ACTIVITY_OFFICE_DETAIL = "/agent/ui/office/shopDetail";//写字楼详情

    public static final String ACTIVITY_MALL_DETAIL = "/agent/ui/mall/mallDetail";//商场详情

    //发布房源
    public static final String ACTIVITY_CREATE_SHOP = "/agent/publish/ui/shop/createShop";//创建商铺

    public static final String ACTIVITY_CREATE_OFFICE = "/agent/publish/ui/office/createOffice";//创建写字楼
    /**
     * Create screens for listings sit under /agent/publish/ui, one branch per listing type, while
     * the detail screens above sit directly under /agent/ui.
     */
    public static final String ACTIVITY_CREATE_MALL = "/agent/publish/ui/mall/createMall";//创建商场
    //查看求租求购单的商铺、写字楼、商场房源
    public static final String MODULE_USER_SHOP_OFFICE_MEALS = "/module_user/meal/shopOfficeMeals";

    //套餐购买
    public static final String MODULE_PUBLISH_MEAL_BUY = "/module_publish/meal/mealBuy";//房源套餐
    //推荐,热点推荐, 置顶
    public static final String MODULE_USER_PROMOTION_TOP = "/module_user/promotion/promoTop";//置顶
    /**
     * Top, recommend and hot promotion paths differ only in the last segment, so a typo there
     * routes to a sibling promotion screen rather than failing to compile.
     */
    public static final String MODULE_USER_PROMOTION_RECOMMEND = "/module_user/promotion/promoRecommend";//推荐
    public static final String MODULE_USER_PROMOTION_HOT = "/module_user/promotion/promoHot";//热点

    public static final String MODULE_USER_PAY = "/module_user/promotion/toPay";//支付
    public static final String MODULE_USER_TAKE_LOOK = "/module_user/consultant/takeLook";

    /**
     * 求租求购
     */
    public static final String ACTIVITY_CREATE_RENT_SEEK_OFFICE = "/agent/publish/ui/rentSeek/createRentSeekOffice";
    /**
     * Rent-seek office and shop screens share the rentSeek branch; only the last segment tells
     * them apart.
     */
    public static final String ACTIVITY_CREATE_RENT_SEEK_SHOP = "/agent/publish/ui/rentSeek/createRentSeekShop";

    /**
     * 加盟
     */
    public static final String ACTIVITY_CREATE_JOIN = "/agent/publish/ui/join/createJoin";

    /**
     * 合作(商铺,资本,顾问)
     */
    public static final String ACTIVITY_CREATE_COOR_SHOP = "/agent/publish/ui/coor/shop/createCoorShop";
    public static final String ACTIVITY_CREATE_COOR_CAPITAL = "/agent/publish/ui/coor/Capital/createCoorCapital";
    public static final String ACTIVITY_CREATE_COOR_SKILL = "/agent/publish/ui/coor/skill/createCoorSkill";


    /**************************************** search module *************************************************/
    public static final String ACTIVITY_SEARCH_HISTORY = "/agent/ui/search/searchHistory";//搜索历史

    /*******************************推广活动********************************************************************/

    public static final String MODULE_USER_PROMOTION_RENEW = "/module_user/promotion/promoRenew";//一键延续
    /**
     * Promotion paths from here down to the pay route all stay in the /module_user group, so they
     * are resolved alongside the other /module_user routes.
     */
    public static final String MODULE_USER_PROMOTION_JOIN_HOT = "/module_user/promotion/promoJoinHot";//加盟置热
    public static final String MODULE_USER_PROMOTION_COOP_CAPITAL_TOP = "/module_user/promotion/promoCoopCapitalTop";//资本招商置顶
    public static final String MODULE_USER_PROMOTION_COOP_CAPITAL_RECOMMEND = "/module_user/promotion/promoCoopCapitalRecommend";//资本招商推荐

    public static final String MODULE_USER_PROMOTION_RENT_SHOP_TOP = "/module_user/promotion/promoRentShopTop";//求租商铺置顶
    public static final String MODULE_USER_PROMOTION_RENT_SHOP_HOT = "/module_user/promotion/promoRentHotTop";//求租商铺热点
    public static final String MODULE_USER_PROMOTION_RENT_SHOP_RECOMMEND = "/module_user/promotion/promoRentShopRecommend";//求租商铺推荐

    public static final String MODULE_USER_PROMOTION_RENT_OFFICE_TOP = "/module_user/promotion/promoRentOfficeTop";//求租写字楼置顶
    public static final String MODULE_USER_PROMOTION_RENT_OFFICE_RECOMMEND = "/module_user/promotion/promoRentOfficeRecommend";//求租写字楼推荐
    public static final String MODULE_USER_PROMOTION_RENT_OFFICE_HOT = "/module_user/promotion/promoRentOfficeTop";//求租写字楼热点

    /**
     * Distinct from MODULE_USER_PAY above: both sit under /module_user/promotion but end in
     * different last segments, promotionPay versus toPay.
     */
    public static final String MODULE_USER_PROMOTION_PAY = "/module_user/promotion/promotionPay";

    //首页推荐单子
    public static final String MODULE_USER_PROMOTION_TOP_SHOW = "/module_user/promotion/topShow";
    /**
     * The three show routes share /module_user/promotion with the promotion screens and differ
     * only in their last segment.
     */
    public static final String MODULE_USER_PROMOTION_RECOMMEND_SHOW = "/module_user/promotion/recommendShow";
    public static final String MODULE_USER_PROMOTION_HOT_SHOW = "/module_user/promotion/hotShow";

    //套餐，商品详情
    public static final String MODULE_PUBLISH_MEAL_DESC = "/module_publish/meal/mealDesc";
    /**
     * A group name rather than a path: it has no leading slash and matches none of the first
     * segments used above.
     */
    public static final String GROUP_PUBLISH            = "a_router_publish";
}
