/*
 * Checks the ARouter route tables built into the app. Four group loaders fill one map from path to
 * RouteMeta, and each path is navigated from the application context. The activity that Host
 * records must then be the route's destination class. A second test checks that navigation extras
 * reach the target's fields once Host.follow launches the recorded intent.
 */
package com.gardavia.plz.agent.ui

import com.alibaba.android.arouter.facade.model.RouteMeta
import com.alibaba.android.arouter.launcher.ARouter
import com.alibaba.android.arouter.routes.`ARouter$$Group$$a_router_publish`
import com.alibaba.android.arouter.routes.`ARouter$$Group$$agent`
import com.alibaba.android.arouter.routes.`ARouter$$Group$$module_publish`
import com.alibaba.android.arouter.routes.`ARouter$$Group$$module_user`
import com.gardavia.plz.agent.Host
import com.gardavia.plz.agent.common.config.ARouterConfig
import com.gardavia.plz.agent.ui.mall.MallDetailActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** Every committed route opens its screen, and the injectors fill the extras. */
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
        // The total of 39 spans all four groups, so adding or removing a route in any of them
        // changes it. A path repeated across groups would collapse to one map entry.
        assertEquals(39, routes.size)
        for ((path, meta) in routes) {
            // The publish screens' paths start with /agent, so their group is named.
            val postcard = if (meta.group == ARouterConfig.GROUP_PUBLISH) ARouter.getInstance().build(path, meta.group) else ARouter.getInstance().build(path)
            postcard.navigation(Host.app)
            var started: String? = null
            // Keeps the first non-null started intent. A route whose screen never starts times out
            // here with its path in the message.
            Host.until("route $path") { Host.nextStarted()?.component?.className?.also { started = it } != null }
            // The path is the failure message, naming the route that opened the wrong screen.
            assertEquals(path, meta.destination.name, started)
        }
    }

    @Test
    fun injectorsFillTheScreensFieldsFromTheExtras() {
        Host.signIn()
        // BUNDLE_CNT_TYPE is passed as a boolean extra. The created activity's cntType must read
        // true, which needs the route's field injection to have run.
        ARouter.getInstance().build(ARouterConfig.ACTIVITY_MALL_DETAIL).withBoolean("BUNDLE_CNT_TYPE", true).withString("BUNDLE_MALL_ID", "1").navigation(Host.app)
        var intent: android.content.Intent? = null
        Host.until("the mall detail route") { Host.nextStarted()?.also { intent = it } != null }
        val detail = Host.follow(intent!!) as MallDetailActivity
        assertTrue(detail.cntType)
    }
}
