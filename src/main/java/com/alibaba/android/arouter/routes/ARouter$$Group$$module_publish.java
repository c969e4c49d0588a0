/*
 * Adds the two meal-purchase activity routes of the module_publish group to the supplied map, and
 * neither declares typed extras. The module_publish root table registers this class under the same
 * group name that each RouteMeta records.
 */
package com.alibaba.android.arouter.routes;

import com.alibaba.android.arouter.facade.enums.RouteType;
import com.alibaba.android.arouter.facade.model.RouteMeta;
import com.alibaba.android.arouter.facade.template.IRouteGroup;
import com.gardavia.plz.agent.publish.ui.common.PublishMealBuyActivity;
import com.gardavia.plz.agent.publish.ui.common.PublishMealBuyDescActivity;

import java.util.Map;

public class ARouter$$Group$$module_publish implements IRouteGroup {
  @Override
  public void loadInto(Map<String, RouteMeta> atlas) {
    atlas.put("/module_publish/meal/mealBuy", RouteMeta.build(RouteType.ACTIVITY, PublishMealBuyActivity.class, "/module_publish/meal/mealbuy", "module_publish", null, -1, Integer.MIN_VALUE));
    atlas.put("/module_publish/meal/mealDesc", RouteMeta.build(RouteType.ACTIVITY, PublishMealBuyDescActivity.class, "/module_publish/meal/mealdesc", "module_publish", null, -1, Integer.MIN_VALUE));
  }
}
