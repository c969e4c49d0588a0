/*
 * Drives the account screens against the backend store and checks toasts, started screens and what
 * the store or the AccountApi profile recorded. The screens covered are register, password reset,
 * settings, feedback, cancellation, phone rebinding, password change, address change and the two
 * verification forms. Codes are read from the store after a screen asks for one, and photos come
 * back to the screens as picker results through Robolectric shadows. tapAgain waits out the
 * screens' double-tap guard before a second tap on the same button. The one test that publishes a
 * release withdraws it in a finally block.
 */
package com.gardavia.plz.agent.user

import android.app.Activity
import android.content.Intent
import android.graphics.Bitmap
import android.view.View
import android.widget.CheckBox
import android.widget.EditText
import android.widget.TextView
import androidx.appcompat.widget.SwitchCompat
import com.gardavia.plz.agent.Host
import com.gardavia.plz.agent.common.entity.user.UserInfoEntity
import com.gardavia.plz.agent.common.util.SharedPreferenceManager
import com.gardavia.plz.agent.ui.main.MainActivity
import com.gardavia.plz.agent.user.entity.request.group.ApplyGroupRequest
import com.gardavia.plz.agent.user.ui.CancelAccountActivity
import com.gardavia.plz.agent.user.ui.CancelAccountSuccessActivity
import com.gardavia.plz.agent.user.ui.ChangeBind1Activity
import com.gardavia.plz.agent.user.ui.ChangeBind2Activity
import com.gardavia.plz.agent.user.ui.ChangeLocationActivity
import com.gardavia.plz.agent.user.ui.ChangePasswordActivity
import com.gardavia.plz.agent.user.ui.EnterpriseAuthActivity
import com.gardavia.plz.agent.user.ui.FeedbackActivity
import com.gardavia.plz.agent.user.ui.ForgetPasswordActivity
import com.gardavia.plz.agent.user.ui.RealNameAuthActivity
import com.gardavia.plz.agent.user.ui.RegisterActivity
import com.gardavia.plz.agent.user.ui.SettingActivity
import com.gardavia.plz.agent.user.ui.UserAgreementActivity
import com.gardavia.plz.agent.user.ui.login.LoginActivity
import com.google.gson.Gson
import com.luck.picture.lib.entity.LocalMedia
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNull
import org.junit.Assert.assertSame
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowToast
import standin.backend.AccountApi
import standin.backend.Backend
import java.io.File
import java.io.FileOutputStream

/** The account screens around login, against the backend stand-in. */
@RunWith(RobolectricTestRunner::class)
class AccountTest {

    /**
     * The shared account store, from which tests read codes, accounts and passwords directly.
     */
    private val store = Backend.get().store()
    /**
     * Holds the access token, the server address and the stored user, which tests read to check
     * logout and saved data.
     */
    private val prefs = SharedPreferenceManager.getInstance()

    /**
     * The id must belong to the activity's layout, or findViewById returns null and the call
     * throws.
     */
    private fun Activity.type(id: Int, text: String) = findViewById<EditText>(id).setText(text)
    private fun Activity.tap(id: Int) = findViewById<View>(id).performClick()

    /** Taps a view again once the app's half-second double-tap guard has passed. */
    private fun Activity.tapAgain(id: Int) {
        // Without this wait a second tap soon after the first falls inside the guard, and the
        // awaited toast does not come.
        Host.guardPassed()
        tap(id)
    }

    /** Taps the button that asks for a code and returns the code the text message brings. */
    private fun codeFor(mobile: String, ask: () -> Unit): String {
        // Remembers the code held before the tap so that an earlier code is not mistaken for the
        // new one. The wait ends only when a different, non-null code is stored.
        val before = store.codeFor(mobile)
        ask()
        Host.until("a code for $mobile") { store.codeFor(mobile) != null && store.codeFor(mobile) != before }
        return store.codeFor(mobile)
    }

    /** A photo file as the camera or the gallery leaves it. */
    private fun photo(name: String): File = File(Host.app.cacheDir, name).also { f ->
        FileOutputStream(f).use { Bitmap.createBitmap(32, 24, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.JPEG, 90, it) }
    }

    /** The picture selector returns the photo to the screen that asked with this request code. */
    private fun returnPhoto(activity: Activity, requestCode: Int, file: File) {
        // Both path and realPath point at the file. The result goes to onActivityResult with the
        // given request code, which tells the screen which slot was filled.
        val media = LocalMedia().apply { path = file.path; realPath = file.path; fileName = file.name }
        shadowOf(activity).callOnActivityResult(requestCode, Activity.RESULT_OK,
            Intent().putParcelableArrayListExtra("extra_result_media", arrayListOf(media)))
    }

    // ---- register

    @Test
    fun registerWithCodeCityAndPasswordCreatesTheAccount() {
        // A fresh number avoids clashing with accounts that other tests registered.
        val mobile = Host.newMobile()
        val register = Host.start(RegisterActivity::class.java)
        register.type(R.id.etPhone, mobile)
        val code = codeFor(mobile) { register.tap(R.id.btnGetVerifyCode) }
        register.type(R.id.etVerifyCode, code)
        register.type(R.id.etPassword, "abc12345")
        register.findViewById<CheckBox>(R.id.checkbox).isChecked = true
        // The city picker opens with a default choice. Confirming it gives the city the test
        // expects, and its code 510100 must reach the profile.
        register.tap(R.id.tvCity)
        Host.idle()
        Host.shownText("确定")!!.performClick()
        assertEquals("成都市", register.findViewById<TextView>(R.id.tvCity).text.toString())
        register.tap(R.id.tvRegister)
        Host.untilToast("注册成功")
        assertTrue(register.isFinishing)
        val account = store.accountByMobile(mobile)!!
        assertEquals("abc12345", account.password)
        assertEquals("510100", AccountApi.profile(account.userId).cityCode)
    }

    @Test
    fun registerRefusesARegisteredNumberAndAFormWithoutACity() {
        // A number that already has an account gets no code at all. A filled form without a city
        // is then refused with a toast.
        val taken = Host.signIn().mobile
        val register = Host.start(RegisterActivity::class.java)
        register.type(R.id.etPhone, taken)
        register.tap(R.id.btnGetVerifyCode)
        Host.untilToast("此手机号已注册，请直接登录")
        assertNull(store.codeFor(taken))
        register.type(R.id.etVerifyCode, "123456")
        register.type(R.id.etPassword, "12345678")
        register.tap(R.id.tvRegister)
        assertEquals("请选择您所在城市", ShadowToast.getTextOfLatestToast())
    }

    // ---- forgot password

    @Test
    fun forgotPasswordResetsItWithTheTextedCode() {
        val account = Host.signIn()
        val screen = Host.start(ForgetPasswordActivity::class.java)
        screen.type(R.id.etPhone, account.mobile)
        val code = codeFor(account.mobile) { screen.tap(R.id.tvGetVerifyCode) }
        // The wrong code can never equal the real one: it is 111111 when the real code happens to
        // be 000000, and 000000 otherwise.
        screen.type(R.id.etVerifyCode, if (code == "000000") "111111" else "000000")
        screen.type(R.id.etPassword, "newpass99")
        screen.tap(R.id.tvForgetPassword)
        Host.untilToast("验证码错误")
        // The refused attempt must leave the password as it was.
        assertEquals("pass1234", account.password)
        screen.type(R.id.etVerifyCode, code)
        screen.tapAgain(R.id.tvForgetPassword)
        Host.untilToast("密码重置成功，请登录")
        assertTrue(screen.isFinishing)
        assertEquals("newpass99", account.password)
    }

    // ---- agreement

    @Test
    fun loginLinksOpenThePrivacyPolicyPage() {
        val login = Host.start(LoginActivity::class.java)
        login.tap(R.id.tv_private_agreement)
        val page = Host.follow(Host.nextStarted()!!) as UserAgreementActivity
        assertTrue(Host.texts(page).contains("示例平台隐私政策"))
        assertTrue(page.url!!.endsWith("agreement?type=2"))
    }

    // ---- settings

    @Test
    fun settingsSetsPrivacyAndChecksTheVersion() {
        val account = Host.signIn()
        val settings = Host.start(SettingActivity::class.java)
        // Turning the switch on saves privacy value 0 to the profile.
        settings.findViewById<SwitchCompat>(R.id.sbPrivacy).isChecked = true
        Host.untilToast("设置成功")
        assertEquals(0, AccountApi.profile(account.userId).privacy)
        settings.tap(R.id.llCheckVersion)
        Host.untilToast("已是最新版本")
        // Publishes release 1.1 with notes so the next check finds a newer version. The finally
        // block withdraws it with the same 4, so other tests keep seeing no update.
        val newer = AccountApi.release(4, "1.1", "修复问题", "")
        try {
            settings.tapAgain(R.id.llCheckVersion)
            Host.until("the new-version dialog") { Host.shownText("发现新版本1.1!") != null }
            assertNotNull(Host.shownText("修复问题"))
        } finally {
            AccountApi.withdraw(4, newer)
        }
    }

    @Test
    fun settingsLogsOutToTheLoginScreen() {
        Host.signIn()
        val settings = Host.start(SettingActivity::class.java)
        settings.tap(R.id.tvLogout)
        Host.until("the login screen") { Host.nextStarted()?.component?.className == LoginActivity::class.java.name }
        // Logging out must leave an empty stored access token.
        assertTrue(prefs.getAccessToken(Host.app).isEmpty())
    }

    @Test
    fun aLongPressOnTheVersionSwitchesTheServerAddress() {
        Host.signIn()
        val settings = Host.start(SettingActivity::class.java)
        // A long press on the current version opens the server popup. The saved address gains a
        // trailing slash, and the access token is cleared.
        settings.findViewById<View>(R.id.llCurrentVersion).performLongClick()
        Host.until("the server popup") { Host.shown { it.id == R.id.etServer && it.isShown } != null }
        (Host.shown { it.id == R.id.etServer } as EditText).setText("http://192.168.1.20:8080")
        Host.shown { it.id == R.id.tvConfirm }!!.performClick()
        assertEquals("服务器地址更新成功，请关掉APP并重启", ShadowToast.getTextOfLatestToast())
        assertEquals("http://192.168.1.20:8080/", prefs.getString(Host.app, SharedPreferenceManager.KEY_SERVER))
        assertTrue(prefs.getAccessToken(Host.app).isEmpty())
    }

    // ---- feedback

    @Test
    fun feedbackIsSavedAndAnEmptyOneRefused() {
        val account = Host.signIn()
        val screen = Host.start(FeedbackActivity::class.java)
        // An empty form is refused with a toast. The saved feedback has its leading and trailing
        // spaces trimmed.
        screen.tap(R.id.tvSubmit)
        assertEquals("请输入您对示例平台的宝贵建议", ShadowToast.getTextOfLatestToast())
        screen.type(R.id.etFeedback, "  希望增加夜间模式 ")
        screen.tapAgain(R.id.tvSubmit)
        Host.untilToast("反馈成功，感谢您的宝贵建议")
        assertEquals(listOf("希望增加夜间模式"), AccountApi.profile(account.userId).feedback)
    }

    // ---- cancel account

    @Test
    fun cancellingTheAccountRemovesItAfterTheWarning() {
        val account = Host.signIn()
        val screen = Host.start(CancelAccountActivity::class.java)
        // The warning popup's confirm removes the account from the store and starts the success
        // screen.
        screen.tap(R.id.cancellationAccountView)
        Host.until("the warning popup") { Host.shown { it.id == R.id.tvConfirm && it.isShown } != null }
        Host.shown { it.id == R.id.tvConfirm }!!.performClick()
        Host.until("the done screen") { Host.nextStarted()?.component?.className == CancelAccountSuccessActivity::class.java.name }
        assertNull(store.accountByMobile(account.mobile))
    }

    // ---- change bound phone

    @Test
    fun changingTheBoundPhoneNeedsBothCodes() {
        val account = Host.signIn()
        val oldMobile = account.mobile
        val newMobile = Host.newMobile()
        val step1 = Host.start(ChangeBind1Activity::class.java)
        // The first step shows the bound number masked, with the first three and last four digits
        // kept and four asterisks between them.
        assertEquals(account.mobile.take(3) + "****" + account.mobile.takeLast(4), step1.findViewById<TextView>(R.id.etPhone).text.toString())
        step1.type(R.id.etVerifyCode, codeFor(account.mobile) { step1.tap(R.id.tvGetVerifyCode) })
        step1.tap(R.id.nextView)
        // Step one starts step two for a result. After step two rebinds and finishes, returning
        // RESULT_OK to that same request closes step one.
        val request = Host.nextStarted()!!
        val step2 = Host.follow(request) as ChangeBind2Activity
        step2.type(R.id.etPhone, newMobile)
        step2.type(R.id.etVerifyCode, codeFor(newMobile) { step2.tap(R.id.tvGetVerifyCode) })
        step2.tap(R.id.bindView)
        Host.until("the second step to close") { step2.isFinishing }
        // The same account object is now found under the new number, and nothing under the old
        // one.
        assertSame(account, store.accountByMobile(newMobile))
        assertNull(store.accountByMobile(oldMobile))
        shadowOf(step1).receiveResult(request, Activity.RESULT_OK, Intent())
        assertTrue(step1.isFinishing)
    }

    // ---- change password

    @Test
    fun changingThePasswordChecksTheOldOneThenSignsOut() {
        val account = Host.signIn()
        val screen = Host.start(ChangePasswordActivity::class.java)
        screen.type(R.id.etPhone, account.mobile)
        screen.type(R.id.etVerifyCode, codeFor(account.mobile) { screen.tap(R.id.tvGetVerifyCode) })
        // The server rejects a wrong old password without applying the new one. The retry with the
        // right password changes it, finishes the screen and clears the token.
        screen.type(R.id.oldPasswordView, "wrong111")
        screen.type(R.id.etPassword, "fresh777")
        screen.type(R.id.etRepeatPassword, "fresh777")
        screen.tap(R.id.changePasswordView)
        Host.untilToast("原密码错误")
        screen.type(R.id.oldPasswordView, "pass1234")
        screen.tapAgain(R.id.changePasswordView)
        Host.untilToast("密码修改成功过，请登录")
        assertEquals("fresh777", account.password)
        assertTrue(screen.isFinishing)
        assertTrue(prefs.getAccessToken(Host.app).isEmpty())
    }

    // ---- change address

    @Test
    fun changingTheAddressPicksACountyAndSavesIt() {
        val account = Host.signIn()
        // The mine tab stays open behind, and reloads the stored user once the address is saved.
        Host.start(MainActivity::class.java).findViewById<View>(com.gardavia.plz.agent.R.id.navMine).performClick()
        // Waits for the tab's pending requests before the stored user is replaced below.
        Host.awaitRequests()
        val address = UserInfoEntity.UserAddressBean(provinceId = 510000, provinceName = "四川省", cityId = 510100, cityName = "成都市")
        // The stored user has a province and a city but no county, so saving is refused until a
        // county is picked.
        prefs.saveUserInfo(Host.app, Gson().toJson(UserInfoEntity(userId = account.userId, mobile = account.mobile, userAddress = address)))
        val screen = Host.start(ChangeLocationActivity::class.java)
        screen.tap(R.id.tvSave)
        assertEquals("请选择区域", ShadowToast.getTextOfLatestToast())
        screen.tap(R.id.llCounty)
        // The county picker's default choice is confirmed and must be the county whose id is
        // 510104.
        Host.until("the county picker") { Host.shownText("确定") != null }
        Host.shownText("确定")!!.performClick()
        assertEquals("锦江区", screen.findViewById<TextView>(R.id.tvCounty).text.toString())
        screen.type(R.id.etAddress, "红星路一段8号")
        screen.tapAgain(R.id.tvSave)
        Host.untilToast("修改成功")
        val saved = AccountApi.profile(account.userId).address!!
        assertEquals("510104", saved["countryId"])
        assertEquals("红星路一段8号", saved["address"])
        // Polls because the stored user changes only after the tab's reload completes.
        Host.until("the stored user's county") { prefs.getUserInfo(Host.app)!!.userAddress?.countryId == 510104 }
    }

    // ---- real-name verification

    @Test
    fun realNameVerificationUploadsBothSidesAndSubmits() {
        val account = Host.signIn()
        val screen = Host.start(RealNameAuthActivity::class.java)
        screen.type(R.id.realNameView, "张三")
        screen.type(R.id.idCardView, "11010519491231002X")
        screen.tap(R.id.submitView)
        assertEquals("请上传身份证正面", ShadowToast.getTextOfLatestToast())
        // Request codes 0x111 and 0x112 are the front and back upload slots. Each upload is
        // confirmed by its own toast before the next one starts.
        returnPhoto(screen, 0x111, photo("front.jpg"))
        Host.untilToast("身份证正面上传成功")
        returnPhoto(screen, 0x112, photo("back.jpg"))
        Host.untilToast("身份证反面上传成功")
        // The first submit was refused just before, so tapAgain waits out the click guard.
        screen.tapAgain(R.id.submitView)
        Host.untilToast("提交成功，等待审核")
        val form = AccountApi.profile(account.userId).realName!!
        assertEquals("11010519491231002X", form["idNumber"])
        assertTrue(AccountApi.file(form["backPic"])!!.isNotEmpty())
        // A submitted form sets the account's real-name status to 1.
        assertEquals(1, account.realNameStatus)
    }

    // ---- enterprise verification

    @Test
    fun enterpriseVerificationPutsTheLicenceAndSubmits() {
        val account = Host.signIn()
        val screen = Host.start(EnterpriseAuthActivity::class.java)
        screen.type(R.id.enterpriseFullNameView, "成都示例商业管理有限公司")
        screen.type(R.id.etCreditCode, "91510100MA61234567")
        // 0x113 is the licence slot. Here the licence is uploaded before the first submit, so no
        // guard wait is needed.
        returnPhoto(screen, 0x113, photo("licence.jpg"))
        Host.untilToast("营业执照上传成功")
        screen.tap(R.id.submitView)
        Host.untilToast("提交成功，等待审核")
        val form = AccountApi.profile(account.userId).company!!
        assertEquals("91510100MA61234567", form["regNo"])
        assertTrue(AccountApi.file(form["businessPic"])!!.isNotEmpty())
        assertEquals(1, account.companyRealNameStatus)
    }

    @Test
    fun aGroupApplicationCarriesTheEnterpriseIntoTheGroupRequest() {
        val account = Host.signIn()
        // An ApplyGroupRequest extra puts the screen into group creation. Submitting returns
        // RESULT_OK, and the profile records a single group application at level 1 whose basic
        // name is the company name.
        val intent = Intent(Host.app, EnterpriseAuthActivity::class.java).putExtra("BUNDLE_APPLY_GROUP_REQUEST", ApplyGroupRequest())
        val screen = Host.start(EnterpriseAuthActivity::class.java, intent)
        screen.type(R.id.enterpriseFullNameView, "成都示例商业管理有限公司")
        screen.type(R.id.etCreditCode, "91510100MA61234567")
        screen.tap(R.id.submitView)
        assertEquals("请上传企业营业执照", ShadowToast.getTextOfLatestToast())
        returnPhoto(screen, 0x113, photo("group-licence.jpg"))
        Host.untilToast("营业执照上传成功")
        screen.tapAgain(R.id.submitView)
        Host.untilToast("创建成功，等待审核")
        assertEquals(Activity.RESULT_OK, shadowOf(screen).resultCode)
        val application = AccountApi.profile(account.userId).groupApplications.single()
        assertEquals(1, application.getAsJsonObject("group")["level"].asInt)
        assertEquals("成都示例商业管理有限公司", application.getAsJsonObject("groupBasic")["name"].asString)
    }
}
