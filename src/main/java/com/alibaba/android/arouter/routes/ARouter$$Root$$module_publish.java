/*
 * Maps two group names, a_router_publish and module_publish, to the classes that fill their
 * routes. These names match the group recorded in every RouteMeta those classes build.
 */
package com.alibaba.android.arouter.routes;

import com.alibaba.android.arouter.facade.template.IRouteGroup;
import com.alibaba.android.arouter.facade.template.IRouteRoot;

import java.util.Map;

public class ARouter$$Root$$module_publish implements IRouteRoot {
  @Override
  public void loadInto(Map<String, Class<? extends IRouteGroup>> routes) {
    routes.put("a_router_publish", ARouter$$Group$$a_router_publish.class);
    routes.put("module_publish", ARouter$$Group$$module_publish.class);
  }
}
