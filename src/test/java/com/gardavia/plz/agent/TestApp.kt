package com.gardavia.plz.agent

import com.alibaba.android.arouter.launcher.ARouter
import com.gardavia.plz.agent.common.util.SharedPreferenceManager
import org.greenrobot.eventbus.EventBus
import org.robolectric.TestLifecycleApplication
import rx.schedulers.Schedulers
import standin.backend.Backend
import java.lang.reflect.Method

/**
 * Robolectric runs the app as this application (its name is "Test" + the manifest's): before the
 * app starts, the server-address setting points at the backend stand-in, as the settings screen's
 * server switch would.
 */
class TestApp : App(), TestLifecycleApplication {
    override fun attachBaseContext(base: android.content.Context) {
        // The popup library keeps its first application statically; the manifest's initializer
        // starts it afresh for each test's application, as in a new process.
        Class.forName("razerdp.basepopup.BasePopupSDK").getDeclaredField("mApplicationContext").apply { isAccessible = true }.set(null, null)
        super.attachBaseContext(base)
    }

    override fun onCreate() {
        SharedPreferenceManager.getInstance().saveString(this, SharedPreferenceManager.KEY_SERVER, Backend.get().baseUrl())
        // The tests share one JVM. As in a new process, this app's events go to a fresh bus with
        // no earlier subscribers; its services come from the helper that App builds on its own
        // HTTP client (the one Host.awaitRequests watches).
        EventBus::class.java.getDeclaredField("defaultInstance").apply { isAccessible = true }.set(null, null)
        // ARouter's state is static and the tests share one JVM: each test's application
        // initialises it afresh, as a new process would, so routes start from this application.
        for (type in listOf(ARouter::class.java, Class.forName("com.alibaba.android.arouter.launcher._ARouter"))) {
            type.getDeclaredField("hasInit").apply { isAccessible = true }.setBoolean(null, false)
        }
        super.onCreate()
    }

    override fun beforeTest(method: Method) {}

    override fun prepareTest(test: Any) {}

    /**
     * Robolectric calls this as the test ends, while this app still exists. As when a process
     * ends, nothing of the test may run after it: the requests left in flight finish and the
     * main-thread work they post runs now, and the verification-code countdown's timer stops.
     * Otherwise their posts reach the main looper while the next test sets up with no app.
     */
    override fun afterTest(method: Method) {
        Host.awaitRequests()
        Schedulers.reset()
    }
}
