/*
 * Registers the nine activity routes of the a_router_publish group into a map the caller passes
 * in, keyed by the route string a caller asks for. The publish root table lists this class under
 * the same group name, so the router can reach it by group before the routes are filled. Each
 * RouteMeta records the target activity class, a lower-cased copy of the path, the group name
 * a_router_publish, and no typed extras.
 */
package com.alibaba.android.arouter.routes;

import com.alibaba.android.arouter.facade.enums.RouteType;
import com.alibaba.android.arouter.facade.model.RouteMeta;
import com.alibaba.android.arouter.facade.template.IRouteGroup;
import com.gardavia.plz.agent.publish.ui.coor.capital.CreateCoorCapitalActivity;
import com.gardavia.plz.agent.publish.ui.coor.shop.CreateCoorShopActivity;
import com.gardavia.plz.agent.publish.ui.coor.skill.CreateCoorSkillActivity;
import com.gardavia.plz.agent.publish.ui.join.CreateJoinActivity;
import com.gardavia.plz.agent.publish.ui.mall.CreateMallActivity;
import com.gardavia.plz.agent.publish.ui.office.CreateOfficeActivity;
import com.gardavia.plz.agent.publish.ui.rentSeek.CreateRentSeekOfficeV2Activity;
import com.gardavia.plz.agent.publish.ui.rentSeek.CreateRentSeekShopV2Activity;
import com.gardavia.plz.agent.publish.ui.shop.CreateShopActivity;

import java.util.Map;

public class ARouter$$Group$$a_router_publish implements IRouteGroup {
  /**
   * Map.put replaces any earlier entry under the same key, so calling loadInto twice on one map
   * still leaves nine entries, not eighteen.
   */
  @Override
  public void loadInto(Map<String, RouteMeta> atlas) {
    // Every call passes null for the parameter-type map, so none of these routes declares typed
    // extras, and -1 and Integer.MIN_VALUE fill the priority and extra slots of RouteMeta.build.
    atlas.put("/agent/publish/ui/coor/Capital/createCoorCapital", RouteMeta.build(RouteType.ACTIVITY, CreateCoorCapitalActivity.class, "/agent/publish/ui/coor/capital/createcoorcapital", "a_router_publish", null, -1, Integer.MIN_VALUE));
    atlas.put("/agent/publish/ui/coor/shop/createCoorShop", RouteMeta.build(RouteType.ACTIVITY, CreateCoorShopActivity.class, "/agent/publish/ui/coor/shop/createcoorshop", "a_router_publish", null, -1, Integer.MIN_VALUE));
    atlas.put("/agent/publish/ui/coor/skill/createCoorSkill", RouteMeta.build(RouteType.ACTIVITY, CreateCoorSkillActivity.class, "/agent/publish/ui/coor/skill/createcoorskill", "a_router_publish", null, -1, Integer.MIN_VALUE));
    atlas.put("/agent/publish/ui/join/createJoin", RouteMeta.build(RouteType.ACTIVITY, CreateJoinActivity.class, "/agent/publish/ui/join/createjoin", "a_router_publish", null, -1, Integer.MIN_VALUE));
    atlas.put("/agent/publish/ui/mall/createMall", RouteMeta.build(RouteType.ACTIVITY, CreateMallActivity.class, "/agent/publish/ui/mall/createmall", "a_router_publish", null, -1, Integer.MIN_VALUE));
    atlas.put("/agent/publish/ui/office/createOffice", RouteMeta.build(RouteType.ACTIVITY, CreateOfficeActivity.class, "/agent/publish/ui/office/createoffice", "a_router_publish", null, -1, Integer.MIN_VALUE));
    // The key keeps its mixed case and is what callers must request, while the third argument is
    // only a lower-cased copy stored in the RouteMeta, so rentSeek in the key becomes rentseek
    // there.
    atlas.put("/agent/publish/ui/rentSeek/createRentSeekOffice", RouteMeta.build(RouteType.ACTIVITY, CreateRentSeekOfficeV2Activity.class, "/agent/publish/ui/rentseek/createrentseekoffice", "a_router_publish", null, -1, Integer.MIN_VALUE));
    atlas.put("/agent/publish/ui/rentSeek/createRentSeekShop", RouteMeta.build(RouteType.ACTIVITY, CreateRentSeekShopV2Activity.class, "/agent/publish/ui/rentseek/createrentseekshop", "a_router_publish", null, -1, Integer.MIN_VALUE));
    atlas.put("/agent/publish/ui/shop/createShop", RouteMeta.build(RouteType.ACTIVITY, CreateShopActivity.class, "/agent/publish/ui/shop/createshop", "a_router_publish", null, -1, Integer.MIN_VALUE));
  }
}
