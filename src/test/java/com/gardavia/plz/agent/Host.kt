package com.gardavia.plz.agent

import android.app.Activity
import android.content.Intent
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.view.WindowManagerGlobal
import android.widget.TextView
import com.gardavia.plz.agent.common.entity.user.UserInfoEntity
import com.gardavia.plz.agent.common.util.SharedPreferenceManager
import com.google.gson.Gson
import com.google.gson.JsonParser
import com.zenletor.core.http.NetworkHelper
import okhttp3.MediaType
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.RequestBody
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import org.robolectric.shadows.ShadowToast
import standin.backend.Backend
import standin.backend.Store
import java.time.Duration
import java.util.concurrent.atomic.AtomicInteger

/**
 * The host's part in tests and the start command: starts the activities the app asks for, lets
 * the main looper (and the app's background work) run, and reads what a screen shows.
 */
object Host {
    val app: App get() = RuntimeEnvironment.getApplication() as App

    /** Idles the main looper (timers included) until the check holds, or fails after 10 s. */
    fun until(what: String, check: () -> Boolean) {
        val deadline = System.currentTimeMillis() + 10_000
        while (!check()) {
            if (System.currentTimeMillis() > deadline) throw AssertionError("timed out waiting for $what")
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100))
            Thread.sleep(10)
        }
    }

    /** Waits (up to 5 s) until the app has no request in flight, letting the main looper run. */
    fun awaitRequests() {
        val helper = NetworkHelper::class.java.getDeclaredField("defaultHelper").apply { isAccessible = true }.get(null) ?: return
        val client = NetworkHelper::class.java.getDeclaredField("okClient").apply { isAccessible = true }.get(helper) as OkHttpClient
        val deadline = System.currentTimeMillis() + 5_000
        var quiet = 0
        while (quiet < 3 && System.currentTimeMillis() < deadline) {
            quiet = if (client.dispatcher().runningCallsCount() == 0) quiet + 1 else 0
            Thread.sleep(50)
            idle()
        }
    }

    /** Waits for a toast with this text (another may follow it at once, e.g. from a refresh). */
    fun untilToast(text: String) = try {
        until("the toast \"$text\"") { ShadowToast.showedToast(text) }
    } catch (e: AssertionError) {
        throw AssertionError("${e.message}; last toast: ${ShadowToast.getTextOfLatestToast()}")
    }

    /** Lets queued and delayed main-thread work run for the given time. */
    fun idle(millis: Long = 0) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis))
    }

    fun <T : Activity> start(type: Class<T>, intent: Intent = Intent(app, type)): T =
        Robolectric.buildActivity(type, intent).setup().get()

    /** The next activity the app started, or null. */
    fun nextStarted(): Intent? = shadowOf(app).nextStartedActivity

    /** Starts the activity the app asked for last, as the system would. */
    @Suppress("UNCHECKED_CAST")
    fun follow(intent: Intent): Activity {
        val type = Class.forName(intent.component!!.className) as Class<Activity>
        val controller: ActivityController<Activity> = Robolectric.buildActivity(type, intent)
        return controller.setup().get()
    }

    private val mobiles = AtomicInteger(10_000_000)

    /** A mobile number no account of this run has. */
    fun newMobile() = "139" + mobiles.incrementAndGet()

    /**
     * Stores a session as a login would leave it: an account on the backend stand-in, its tokens
     * and its user info in the app's settings.
     */
    fun signIn(mobile: String = newMobile()): Store.Account {
        val store = Backend.get().store()
        val account = store.accountByMobile(mobile) ?: store.register(mobile, "pass1234")
        val tokens = store.issueTokens(account)
        val prefs = SharedPreferenceManager.getInstance()
        prefs.saveString(app, SharedPreferenceManager.KEY_ACCESS_TOKEN, tokens["access_token"].asString)
        prefs.saveString(app, SharedPreferenceManager.KEY_REFRESH_TOKEN, tokens["refresh_token"].asString)
        prefs.saveString(app, SharedPreferenceManager.KEY_TOKEN_EXPIRE, (System.currentTimeMillis() + Store.TOKEN_SECONDS * 1000L).toString())
        val user = UserInfoEntity(userId = account.userId, mobile = account.mobile, userName = account.userName)
        prefs.saveUserInfo(app, Gson().toJson(user))
        App.mUserInfoEntity = user
        return account
    }

    /** The account signs in at the stand-in's password login (pass1234) on its own phone and saves a chat text there. */
    fun signInElsewhereAndChat(account: Store.Account) {
        fun post(path: String, body: Map<String, String>, token: String? = null) = OkHttpClient().newCall(Request.Builder()
            .url(Backend.get().baseUrl() + path).apply { token?.let { header("Authorization", "Bearer $it") } }
            .post(RequestBody.create(MediaType.parse("application/json"), Gson().toJson(body))).build()).execute().use { it.body()!!.string() }
        val login = JsonParser.parseString(post("user/login", mapOf("username" to account.mobile, "password" to "pass1234"))).asJsonObject
        post("im/app/im/saveImChatInfo", mapOf("chatUserId" to "peer", "chatMessage" to "您好"), login["data"].asJsonObject["access_token"].asString)
    }

    /** Lets the app's half-second double-tap guard pass before a view is tapped again. */
    fun guardPassed() {
        val since = System.currentTimeMillis()
        until("the double-tap guard") { System.currentTimeMillis() - since > 600 }
    }

    /** The root views of every window shown (activities, dialogs, popups), newest last. */
    fun windows(): List<View> = WindowManagerGlobal.getInstance().let { g -> g.viewRootNames.map { g.getRootView(it) } }

    fun find(view: View, match: (View) -> Boolean): View? {
        if (match(view)) return view
        if (view is ViewGroup) for (i in 0 until view.childCount) find(view.getChildAt(i), match)?.let { return it }
        return null
    }

    /** A view of the newest window that has it. */
    fun shown(match: (View) -> Boolean): View? = windows().reversed().firstNotNullOfOrNull { find(it, match) }
    fun shownText(text: String) = shown { it is TextView && it.isShown && it.text.toString() == text }

    /** The texts a user sees on the screen, in layout order. */
    fun texts(activity: Activity): List<String> = texts(activity.window.decorView)

    fun texts(view: View): List<String> {
        val out = mutableListOf<String>()
        fun walk(v: View) {
            if (!v.isShown) return
            if (v is TextView && v.text.isNotBlank()) out.add(v.text.toString().trim())
            if (v is ViewGroup) for (i in 0 until v.childCount) walk(v.getChildAt(i))
        }
        walk(view)
        return out
    }
}
