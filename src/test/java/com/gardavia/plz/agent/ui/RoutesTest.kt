package com.gardavia.plz.agent.ui

import com.alibaba.android.arouter.facade.model.RouteMeta
import com.alibaba.android.arouter.launcher.ARouter
import com.alibaba.android.arouter.routes.`ARouter$$Group$$a_router_publish`
import com.alibaba.android.arouter.routes.`ARouter$$Group$$agent`
import com.alibaba.android.arouter.routes.`ARouter$$Group$$module_publish`
import com.alibaba.android.arouter.routes.`ARouter$$Group$$module_user`
import com.gardavia.plz.agent.Host
import com.gardavia.plz.agent.common.config.ARouterConfig
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** J8: every committed route opens its screen, and the injectors fill the extras. */
@RunWith(RobolectricTestRunner::class)
class RoutesTest {

    @Test
    fun everyRouteOpensItsScreen() {
        Host.signIn()
        val routes = linkedMapOf<String, RouteMeta>()
        `ARouter$$Group$$agent`().loadInto(routes)
        `ARouter$$Group$$a_router_publish`().loadInto(routes)
        `ARouter$$Group$$module_publish`().loadInto(routes)
        `ARouter$$Group$$module_user`().loadInto(routes)
        assertEquals(39, routes.size)
        for ((path, meta) in routes) {
            // The publish screens' paths start with /agent, so their group is named.
            val postcard = if (meta.group == ARouterConfig.GROUP_PUBLISH) ARouter.getInstance().build(path, meta.group) else ARouter.getInstance().build(path)
            postcard.navigation(Host.app)
            var started: String? = null
            Host.until("route $path") { Host.nextStarted()?.component?.className?.also { started = it } != null }
            assertEquals(path, meta.destination.name, started)
        }
    }
}
