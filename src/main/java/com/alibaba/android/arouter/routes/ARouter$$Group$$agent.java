/*
 * Fills the caller's route map with the seven activity routes of the agent group, the one group
 * the app root table registers. Four of these routes also attach a map from extra name to an
 * integer type code, which is carried inside the RouteMeta next to the target class.
 */
package com.alibaba.android.arouter.routes;

import com.alibaba.android.arouter.facade.enums.RouteType;
import com.alibaba.android.arouter.facade.model.RouteMeta;
import com.alibaba.android.arouter.facade.template.IRouteGroup;
import com.gardavia.plz.agent.ui.chat.ChatActivity;
import com.gardavia.plz.agent.ui.main.MainActivity;
import com.gardavia.plz.agent.ui.mall.AgentInfoActivity;
import com.gardavia.plz.agent.ui.mall.MallDetailActivity;
import com.gardavia.plz.agent.ui.office.OfficeDetailActivity;
import com.gardavia.plz.agent.ui.search.SearchHistoryActivity;
import com.gardavia.plz.agent.ui.shop.ShopDetailActivity;

import java.util.HashMap;
import java.util.Map;

public class ARouter$$Group$$agent implements IRouteGroup {
  /**
   * Routes with no declared extras pass null rather than an empty map.
   */
  @Override
  public void loadInto(Map<String, RouteMeta> atlas) {
    atlas.put("/agent/ui/chat", RouteMeta.build(RouteType.ACTIVITY, ChatActivity.class, "/agent/ui/chat", "agent", null, -1, Integer.MIN_VALUE));
    // The double-brace HashMap is an anonymous subclass filled in its instance initializer, giving
    // this route one entry, BUNDLE_AGENT_ID with code 8.
    atlas.put("/agent/ui/info", RouteMeta.build(RouteType.ACTIVITY, AgentInfoActivity.class, "/agent/ui/info", "agent", new HashMap<String, Integer>() {{put("BUNDLE_AGENT_ID", 8); }}, -1, Integer.MIN_VALUE));
    atlas.put("/agent/ui/main", RouteMeta.build(RouteType.ACTIVITY, MainActivity.class, "/agent/ui/main", "agent", null, -1, Integer.MIN_VALUE));
    // Each of the three detail routes declares BUNDLE_CNT_TYPE with code 0, and each builds its
    // own map instance, so changing one route's map leaves the others untouched.
    atlas.put("/agent/ui/mall/mallDetail", RouteMeta.build(RouteType.ACTIVITY, MallDetailActivity.class, "/agent/ui/mall/malldetail", "agent", new HashMap<String, Integer>() {{put("BUNDLE_CNT_TYPE", 0); }}, -1, Integer.MIN_VALUE));
    atlas.put("/agent/ui/office/shopDetail", RouteMeta.build(RouteType.ACTIVITY, OfficeDetailActivity.class, "/agent/ui/office/shopdetail", "agent", new HashMap<String, Integer>() {{put("BUNDLE_CNT_TYPE", 0); }}, -1, Integer.MIN_VALUE));
    atlas.put("/agent/ui/search/searchHistory", RouteMeta.build(RouteType.ACTIVITY, SearchHistoryActivity.class, "/agent/ui/search/searchhistory", "agent", null, -1, Integer.MIN_VALUE));
    atlas.put("/agent/ui/shop/shopDetail", RouteMeta.build(RouteType.ACTIVITY, ShopDetailActivity.class, "/agent/ui/shop/shopdetail", "agent", new HashMap<String, Integer>() {{put("BUNDLE_CNT_TYPE", 0); }}, -1, Integer.MIN_VALUE));
  }
}
