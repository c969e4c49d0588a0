/*
 * Tells the router that routes of the agent group come from ARouter$$Group$$agent, by mapping the
 * group name to that class without creating an instance.
 */
package com.alibaba.android.arouter.routes;

import com.alibaba.android.arouter.facade.template.IRouteGroup;
import com.alibaba.android.arouter.facade.template.IRouteRoot;

import java.util.Map;

public class ARouter$$Root$$app implements IRouteRoot {
  @Override
  public void loadInto(Map<String, Class<? extends IRouteGroup>> routes) {
    routes.put("agent", ARouter$$Group$$agent.class);
  }
}
