package com.gardavia.plz.agent.user

import android.view.View
import android.widget.EditText
import android.widget.TextView
import androidx.viewpager.widget.ViewPager
import com.gardavia.plz.agent.Host
import com.gardavia.plz.agent.common.util.SharedPreferenceManager
import com.gardavia.plz.agent.ui.main.MainActivity
import com.gardavia.plz.agent.user.ui.login.LoginActivity
import com.gardavia.plz.agent.user.ui.login.PasswordLoginFragment
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowToast
import standin.backend.Backend

/** J9 login by password, then IM login, then main. */
@RunWith(RobolectricTestRunner::class)
class LoginTest {

    private val mobile = Host.newMobile()

    /** Opens the login screen on its password tab and submits the form. */
    private fun submit(password: String): LoginActivity {
        val login = Host.start(LoginActivity::class.java)
        login.findViewById<ViewPager>(R.id.viewPager).currentItem = 1
        Host.idle()
        val page: View = login.supportFragmentManager.fragments.first { it is PasswordLoginFragment }.requireView()
        page.findViewById<EditText>(R.id.etPhone).setText(mobile)
        page.findViewById<EditText>(R.id.etPassword).setText(password)
        page.findViewById<TextView>(R.id.tvLogin).performClick()
        return login
    }

    @Test
    fun passwordLoginSignsIntoImAndOpensTheMainScreen() {
        val account = Backend.get().store().register(mobile, "pass1234")
        val login = submit("pass1234")
        var started: String? = null
        Host.until("the main screen") { Host.nextStarted()?.component?.className?.also { started = it } != null }
        assertEquals(MainActivity::class.java.name, started)
        assertTrue(login.isFinishing)
        val prefs = SharedPreferenceManager.getInstance()
        assertTrue(prefs.getAccessToken(Host.app).isNotEmpty())
        assertEquals(account.userId, prefs.getUserInfo(Host.app)!!.userId)
    }

    @Test
    fun aWrongPasswordShowsTheServersMessageAndStoresNoSession() {
        Backend.get().store().register(mobile, "pass1234")
        val login = submit("wrong999")
        Host.until("the error toast") { ShadowToast.getTextOfLatestToast() != null }
        assertEquals("账号或密码错误", ShadowToast.getTextOfLatestToast())
        assertFalse(login.isFinishing)
        assertNull(Host.nextStarted())
        assertTrue(SharedPreferenceManager.getInstance().getAccessToken(Host.app).isEmpty())
    }
}
