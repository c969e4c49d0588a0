package com.gardavia.plz.agent

import android.content.Intent
import com.gardavia.plz.agent.common.network.util.DeviceUtil
import com.gardavia.plz.agent.util.CookieUtil
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import standin.backend.Backend

/**
 * The start command (`mvn -B test -Dtest=Start`): launches the manifest's launcher activity in the
 * host against the backend stand-in and prints each screen the app reaches with its texts.
 * With -Dstart.user=MOBILE, the app is set as after an earlier run in which that account (created
 * on the stand-in) signed in.
 */
@RunWith(RobolectricTestRunner::class)
class Start {
    @Test
    fun start() {
        val app = Host.app
        System.getProperty("start.user")?.takeIf { it.isNotBlank() }?.let {
            // As after an earlier run: the app was started before and the user signed in.
            CookieUtil.setStartedApp(DeviceUtil.getVersionName(app))
            Host.signIn(it)
        }
        val launcher = app.packageManager.getLaunchIntentForPackage(app.packageName)
            ?: Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER).setPackage(app.packageName)
        println("backend stand-in at ${Backend.get().baseUrl()}")
        var activity = Host.follow(launcher)
        while (true) {
            Host.idle(100)
            println("== ${activity.javaClass.simpleName}: ${Host.texts(activity)}")
            // The screen gets up to 8 s of app time to move on by itself.
            var next: Intent? = null
            for (i in 0 until 40) {
                next = Host.nextStarted() ?: run { Host.idle(200); Thread.sleep(20); Host.nextStarted() }
                if (next != null) break
            }
            activity = Host.follow(next ?: break)
        }
        println("== the app waits for the user on ${activity.javaClass.simpleName}")
    }
}
