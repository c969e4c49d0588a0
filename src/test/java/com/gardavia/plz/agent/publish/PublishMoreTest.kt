/*
 * Drives the publish screens for rent seeks, franchise brands, cooperation posts, publishing
 * packages and uploads under Robolectric, and checks what the backend APIs on the test classpath
 * then hold. Each test signs in, starts a create or upload activity, fills its fields or answers
 * its sub-screens through receiveResult, taps publish, and reads the record back from ManageApi,
 * MoneyApi or AccountApi. The helpers need a fixed order: signIn comes first and sets the server
 * account and both client copies of the user, then a screen starts, then tap waits out the click
 * guard before each click. published polls started intents until the result screen appears.
 * Pickers that are not run are replaced by writing into the screen's private request through
 * reflection.
 */
package com.gardavia.plz.agent.publish

import android.app.Activity
import android.content.Intent
import android.widget.EditText
import android.widget.TextView
import com.gardavia.plz.agent.App
import com.gardavia.plz.agent.Host
import com.gardavia.plz.agent.R
import com.gardavia.plz.agent.common.entity.user.UserInfoEntity
import com.gardavia.plz.agent.common.util.SharedPreferenceManager
import com.gardavia.plz.agent.publish.entity.region.CountyFirst
import com.gardavia.plz.agent.publish.entity.request.BasePublishRequest
import com.gardavia.plz.agent.publish.entity.request.CreateJoinRequest
import com.gardavia.plz.agent.publish.ui.join.CreateJoinActivity
import com.gardavia.plz.agent.publish.ui.coor.shop.CreateCoorShopActivity
import com.gardavia.plz.agent.publish.entity.request.CreateCoorShopRequest
import com.gardavia.plz.agent.publish.entity.request.CreateCoorSkillRequest
import com.gardavia.plz.agent.publish.entity.request.CreateCoorCapitalRequest
import com.gardavia.plz.agent.publish.ui.coor.skill.CreateCoorSkillActivity
import com.gardavia.plz.agent.publish.ui.coor.capital.CreateCoorCapitalActivity
import com.gardavia.plz.agent.common.entity.common.UrlsBean
import com.gardavia.plz.agent.common.widget.dialog.PublishBuyMealDialog
import org.robolectric.shadows.ShadowDialog
import com.gardavia.plz.agent.publish.ui.common.PublishMealBuyActivity
import com.gardavia.plz.agent.publish.ui.common.PublishMealBuyDescActivity
import com.gardavia.plz.agent.publish.ui.common.PublishSuccessActivity
import com.gardavia.plz.agent.publish.ui.common.UploadCoorPictureActivity
import com.gardavia.plz.agent.publish.ui.common.UploadPictureActivity
import com.gardavia.plz.agent.publish.ui.common.UploadVideoActivity
import com.gardavia.plz.agent.publish.ui.common.UploadLicenceActivity
import com.gardavia.plz.agent.common.config.CommonAppConstant
import standin.backend.PublishMoreApi
import standin.backend.AccountApi
import java.io.File
import androidx.recyclerview.widget.RecyclerView
import com.gardavia.plz.agent.publish.ui.rentSeek.CreateRentSeekOfficeV2Activity
import com.gardavia.plz.agent.publish.ui.rentSeek.CreateRentSeekShopV2Activity
import com.gardavia.plz.agent.ui.main.MainActivity
import com.gardavia.plz.agent.user.ui.storeManage.rentSeek.RentSeekManageShopDetailActivity
import com.google.gson.Gson
import com.luck.picture.lib.entity.LocalMedia
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowToast
import standin.backend.ManageApi
import standin.backend.MoneyApi
import standin.backend.Store

/** Rent seeks, franchise, cooperation posts, publishing packages and uploads. */
@RunWith(RobolectricTestRunner::class)
class PublishMoreTest {

    /** Signs in a user who lives in 成都 (510100), as the publish screens need a city, with free publishes on the server and stored. */
    private fun signIn(freePublishNum: Int = 0): Store.Account {
        // Setting freePublishNum on the returned account makes the server-side allowance match the
        // client copy built on the next line.
        val account = Host.signIn().also { it.freePublishNum = freePublishNum }
        // The copy keeps every other field of the session user and replaces only the free count
        // and the address. The city id 510100 set here is the cityCode the shop rent-seek test
        // later finds on the stored listing.
        val user = App.mUserInfoEntity.copy(freePublishNum = freePublishNum, userAddress = UserInfoEntity.UserAddressBean(provinceId = 510000, cityId = 510100, cityName = "成都市"))
        // The user is written to shared preferences and to App.mUserInfoEntity so both copies
        // agree. Later tests change only the preferences copy when a screen must see a new free
        // count or real-name status.
        SharedPreferenceManager.getInstance().saveUserInfo(Host.app, Gson().toJson(user))
        App.mUserInfoEntity = user
        return account
    }

    /** Taps a view as a user would, after the half second (wall clock) the app's click guard wants between taps. */
    private fun tap(a: Activity, id: Int) {
        // The wait counts from this call, not from the previous tap, so every tap costs at least
        // 550 ms. That is 50 ms over the guard's half second, and two taps in a row take at least
        // 1.1 s.
        val since = System.currentTimeMillis()
        Host.until("the click guard") { System.currentTimeMillis() - since >= 550 }
        a.findViewById<android.view.View>(id).performClick()
    }

    /**
     * setText fills the field directly, with no key events. Any TextWatcher on the field still
     * runs.
     */
    private fun type(a: Activity, id: Int, text: String) = a.findViewById<EditText>(id).setText(text)

    /** The screen's request object, where the pickers put their choices. */
    private fun request(a: Activity): Any = a.javaClass.getDeclaredField("rentSeekRequest").apply { isAccessible = true }.get(a)!!

    /** Waits for the publish result screen and returns the id it was given under [key]. */
    private fun published(key: String): String {
        // started keeps the last non-null intent, so a poll where nextStarted returns null does
        // not lose it.
        var started: Intent? = null
        // The loop ends only when the latest started intent targets PublishSuccessActivity. Picker
        // or other intents started earlier are passed over.
        Host.until("the result screen") { started = Host.nextStarted() ?: started; started?.component?.className == PublishSuccessActivity::class.java.name }
        // Both non-null assertions fail the test if the result screen was started without an extra
        // under key.
        return started!!.getStringExtra(key)!!
    }

    /** Fills the fields both rent-seek forms share; the pickers' choices go in as the pickers leave them. */
    private fun fillSeek(a: Activity) {
        // All inputs go in as text. The area is 120, the budget is 15000 and the floor is "1,2".
        type(a, R.id.etTitle, "求租春熙路临街商铺")
        type(a, R.id.etArea, "120")
        type(a, R.id.etBudget, "15000")
        type(a, R.id.etFloor, "1,2")
        type(a, R.id.etDesc, "人流量大")
        // The lease-term label is set directly because its picker is never opened.
        a.findViewById<TextView>(R.id.tvLeasYear).text = "5"
        val req = request(a)
        // getMethod needs the exact parameter types: MutableList::class.java is java.util.List and
        // Int::class.java is the primitive int. If a setter declares a different type, the lookup
        // throws NoSuchMethodException.
        req.javaClass.getMethod("setCountyModelList", MutableList::class.java).invoke(req, mutableListOf(CountyFirst(510104L, "锦江区")))
        req.javaClass.getMethod("setTransferFee", Int::class.java).invoke(req, 2)
        // These values are the ones the real pickers would leave: one county (510104, 锦江区), a
        // transfer-fee value of 2 and hardware ids 1 and 2.
        req.javaClass.getMethod("setHardwareMatchIds", ArrayList::class.java).invoke(req, arrayListOf(1, 2))
    }

    @Test
    fun rentSeekShopIsPublishedToTheManagementList() {
        val account = signIn()
        val a = Host.start(CreateRentSeekShopV2Activity::class.java)
        fillSeek(a)
        tap(a, R.id.tvPublish)
        // fillSeek sets no industry, so the first publish stops at the industry check. The test
        // polls for that toast text.
        Host.until("the industry check") { ShadowToast.getTextOfLatestToast() == "请选择所需业态" }
        // The industry picker answers as the app's SuitIndustryActivity does.
        tap(a, R.id.llIndustry)
        // nextStarted gives the intent the industry row launched. receiveResult delivers it back
        // to the form as if that picker had finished.
        val picker = Host.nextStarted()!!
        // The extra keys and the comma-joined id and name strings must match what the form reads
        // from a SuitIndustryActivity result.
        shadowOf(a).receiveResult(picker, Activity.RESULT_OK, Intent().putExtra("BUNDLE_SUIT_INDUSTRY_ID", "101,102").putExtra("BUNDLE_SUIT_INDUSTRY_NAME", "餐饮美食,零售百货"))
        // This assertion shows the form copied the returned names into tvIndustry before
        // publishing.
        assertEquals("餐饮美食,零售百货", a.findViewById<TextView>(R.id.tvIndustry).text.toString())
        tap(a, R.id.tvPublish)
        val id = published("BUNDLE_RENT_SEEK_SHOP_ID")
        val stored = ManageApi.listing(id)
        assertEquals(account.userId, stored.get("userId").asString)
        assertEquals("seek", stored.get("family").asString)
        // The shop form stores seekType 1. The office form's test expects 3, so this value tells
        // the two kinds apart.
        assertEquals(1, stored.get("seekType").asInt)
        assertEquals("求租春熙路临街商铺", stored.get("title").asString)
        // 510100 comes from the address signIn stored, not from anything typed on the form.
        assertEquals(510100, stored.get("cityCode").asInt)
        // The management detail shows the industries by name.
        val detail = Host.start(RentSeekManageShopDetailActivity::class.java,
            Intent(Host.app, RentSeekManageShopDetailActivity::class.java).putExtra("BUNDLE_RENT_SEEK_ID", id))
        // The detail loads asynchronously, so the test polls until its texts contain the
        // comma-joined names.
        Host.until("the industries") { Host.texts(detail).contains("餐饮美食,零售百货") }
    }

    @Test
    fun rentSeekOfficeNeedsWorkstationsAndIsPublished() {
        signIn()
        val a = Host.start(CreateRentSeekOfficeV2Activity::class.java)
        fillSeek(a)
        tap(a, R.id.tvPublish)
        // Without a workstation count the office form refuses to publish even when every shared
        // field is filled.
        Host.until("the workstation check") { ShadowToast.getTextOfLatestToast() == "请输入所需工位数" }
        type(a, R.id.etMansNumber, "30")
        tap(a, R.id.tvPublish)
        val stored = ManageApi.listing(published("BUNDLE_RENT_SEEK_OFFICE_ID"))
        // 3 is the office kind; the count 30 typed above must be stored as workNumber.
        assertEquals(3, stored.get("seekType").asInt)
        assertEquals(30, stored.get("workNumber").asInt)
    }

    @Test
    fun publishingPackagesAreListedChosenAndDescribed() {
        val account = signIn()
        val a = Host.start(PublishMealBuyActivity::class.java)
        val grid = a.findViewById<RecyclerView>(R.id.combo_recyclerView)
        // The package list loads asynchronously; the test waits until exactly three rows are
        // bound.
        Host.until("the packages") { grid.childCount == 3 }
        // Host.texts reads the rows in order: 90 days at ¥149, 30 days at ¥59, then 7 days at ¥19.
        assertEquals(listOf("发帖无忧90天", "¥149", "发帖无忧30天", "¥59", "发帖无忧7天", "¥19"), Host.texts(grid))
        tap(a, R.id.tv_payment)
        // Paying before choosing a package only shows a toast and creates no order.
        assertEquals("请选择套餐", ShadowToast.getTextOfLatestToast())
        // Row index 1 is the 30-day package. Its item layout is clicked directly, without tap's
        // wait.
        grid.getChildAt(1).findViewById<android.view.View>(R.id.llItemLayout).performClick()
        // The pay button's label now carries the chosen package's price.
        assertEquals("确认支付：¥59", a.findViewById<TextView>(R.id.tv_payment).text.toString())
        // The WeChat order is handed to the WeChat app, which cannot be reached here: it stays unpaid.
        tap(a, R.id.tv_payment)
        // The orders list is fetched once and then polled. The loop can end only if this list is
        // the same object the wallet appends to.
        val orders = MoneyApi.wallet(account.userId).orders
        Host.until("the order") { orders.isNotEmpty() }
        // The single order has payType 1, an amount of 59 matching the chosen package, and status
        // 0.
        assertEquals(listOf(1, 59, 0), listOf("payType", "payAmt", "status").map { orders.single().get(it).asInt })
        tap(a, R.id.tv_combo_go)
        // Host.follow starts the intent that tv_combo_go launched, so the description screen's own
        // view can be checked.
        val desc = Host.follow(Host.nextStarted()!!)
        assertEquals(PublishMealBuyDescActivity::class.java, desc.javaClass)
        assertEquals(Host.app.getString(R.string.publish_poster_desc), desc.findViewById<TextView>(R.id.tvPosterDesc).text.toString())
    }

    /** Opens the step behind [row] and answers it as that screen does, with [answer] as its request. */
    private fun answerStep(a: Activity, row: Int, answer: (Intent) -> java.io.Serializable) {
        // The row is clicked directly, with no click-guard wait, and the intent it started is
        // taken next.
        a.findViewById<android.view.View>(row).performClick()
        val step = Host.nextStarted()!!
        // The answer function gets the started intent so it can reuse the request the hub sent.
        // The hub receives the answer under BUNDLE_REQUEST_DATA with RESULT_OK.
        shadowOf(a).receiveResult(step, Activity.RESULT_OK, Intent().putExtra("BUNDLE_REQUEST_DATA", answer(step)))
    }

    @Test
    fun brandIsPublishedOnceItsStepsAreDoneAndAFreePublishIsLeft() {
        val account = signIn(freePublishNum = 0)
        val a = Host.start(CreateJoinActivity::class.java)
        tap(a, R.id.tvPublish)
        // With no step answered, the basic-info check is the first refusal.
        assertEquals("请填写基本信息", ShadowToast.getTextOfLatestToast())
        answerStep(a, R.id.llBasicView) { step ->
            (step.getSerializableExtra("BUNDLE_REQUEST_DATA") as CreateJoinRequest).apply { title = "川味火锅加盟招商"; brandName = "川味坊"; franchiseFee = 5.0; isAddBasic = true }
        }
        answerStep(a, R.id.llPictureView) {
            BasePublishRequest().apply { storeMediaModelList = mutableListOf(UrlsBean().apply { mediaType = 1; url = "https://files/logo.png" }, UrlsBean().apply { mediaType = 2; url = "https://files/p1.png" }) }
        }
        // The company background goes through its own screen.
        tap(a, R.id.llCompanyView)
        val step = Host.nextStarted()!!
        // This step runs for real: Host.follow starts the company screen so its own save logic
        // builds the result.
        val back = Host.follow(step)
        back.findViewById<EditText>(R.id.etCourse).setText("十年连锁经营")
        tap(back, R.id.tvSave)
        // The company screen's result code and intent are forwarded to the hub by hand, so the hub
        // handles them as a returned result.
        shadowOf(a).receiveResult(step, shadowOf(back).resultCode, shadowOf(back).resultIntent)
        // No free publish left: the package dialog is offered instead of publishing.
        tap(a, R.id.tvPublish)
        // signIn gave no free publishes, so publishing offers PublishBuyMealDialog instead of
        // sending anything.
        assertTrue(ShadowDialog.getLatestDialog() is PublishBuyMealDialog)
        ShadowDialog.getLatestDialog().dismiss()
        // The preferences copy and the server account both get one free publish. The next tap then
        // passes the allowance check and the server accepts the publish.
        SharedPreferenceManager.getInstance().saveUserInfo(Host.app, Gson().toJson(App.mUserInfoEntity.copy(freePublishNum = 1)))
        account.freePublishNum = 1
        tap(a, R.id.tvPublish)
        val stored = ManageApi.listing(published("BUNDLE_JOIN_ID"))
        assertEquals(account.userId, stored.get("userId").asString)
        assertEquals("brand", stored.get("family").asString)
        assertEquals("川味坊", stored.get("brandName").asString)
        // The text typed on the company screen reaches the stored listing as companyBackground.
        assertEquals("十年连锁经营", stored.get("companyBackground").asString)
        assertEquals("https://files/logo.png", stored.get("brandPicture").asString)
    }

    private fun media(type: Int, vararg urls: String) =
        BasePublishRequest().apply { storeMediaModelList = urls.map { u -> UrlsBean().apply { mediaType = type; url = u } }.toMutableList() }

    @Test
    fun coopShopNeedsRealNameThenIsPublished() {
        // One free publish is given so the allowance check is not what stops this publish.
        val account = signIn(freePublishNum = 1)
        val a = Host.start(CreateCoorShopActivity::class.java)
        answerStep(a, R.id.llBasicView) { step ->
            (step.getSerializableExtra("BUNDLE_REQUEST_DATA") as CreateCoorShopRequest).apply {
                title = "春熙路旺铺寻合伙人"; cooperationType = 1; area = 80.0; suitables = arrayListOf(101); labels = arrayListOf(191); isAddBasic = true
            }
        }
        answerStep(a, R.id.llPictureView) { media(1, "https://files/s1.png", "https://files/s2.png") }
        answerStep(a, R.id.llVideoView) { media(1, "https://files/shop.mp4") }
        tap(a, R.id.tvPublish)
        // The photos and the video are in place, so the real-name check is the refusal here.
        assertEquals("请实名认证", ShadowToast.getTextOfLatestToast())
        // Real-name verification done elsewhere: the certification screen returns and the stored user says so.
        SharedPreferenceManager.getInstance().saveUserInfo(Host.app, Gson().toJson(App.mUserInfoEntity.copy(freePublishNum = 1, realNameStatus = 2)))
        tap(a, R.id.llRenzhengView)
        // The certification screen is answered with RESULT_OK and no data. The label checked next
        // shows the hub re-read the status.
        shadowOf(a).receiveResult(Host.nextStarted()!!, Activity.RESULT_OK, null)
        assertEquals("审核中", a.findViewById<TextView>(R.id.tvAddCerts).text.toString())
        tap(a, R.id.tvPublish)
        val id = published("BUNDLE_COOR_SHOP_ID")
        val stored = ManageApi.listing(id)
        assertEquals(account.userId, stored.get("userId").asString)
        assertEquals("business", stored.get("family").asString)
        assertEquals(1, stored.get("cooperationType").asInt)
        // The two picture URLs become the listing's list array, and the single video URL becomes
        // storeVideo.
        assertEquals(2, stored.getAsJsonArray("list").size())
        assertEquals("https://files/shop.mp4", stored.get("storeVideo").asString)
        // It opens for editing with its industry and label chosen.
        val edit = Host.start(CreateCoorShopActivity::class.java, Intent(Host.app, CreateCoorShopActivity::class.java).putExtra("BUNDLE_COOR_SHOP_ID", id))
        // The form's private request is read by reflection because the loaded detail is only
        // visible there.
        val request = edit.javaClass.getDeclaredField("createCoorShopRequest").apply { isAccessible = true }
        // The cast is nullable because the request may not exist until the detail loads. Polling
        // until suitables equals [101] waits for it.
        Host.until("the detail") { (request.get(edit) as CreateCoorShopRequest?)?.suitables == listOf(101) }
        assertEquals(listOf(191), (request.get(edit) as CreateCoorShopRequest).labels)
    }

    /** A user whose real name is verified (as the real-name service leaves the stored user). */
    private fun signInVerified(): Store.Account {
        val account = signIn(freePublishNum = 1)
        // realNameStatus 2 goes only into the preferences copy. App.mUserInfoEntity keeps its
        // previous value.
        SharedPreferenceManager.getInstance().saveUserInfo(Host.app, Gson().toJson(App.mUserInfoEntity.copy(realNameStatus = 2)))
        return account
    }

    @Test
    fun coopSkillIsPublishedWithItsPhotos() {
        signInVerified()
        val a = Host.start(CreateCoorSkillActivity::class.java)
        tap(a, R.id.tvPublish)
        // On the skill form the basic-info check comes before the photo check.
        assertEquals("请填写基本信息", ShadowToast.getTextOfLatestToast())
        answerStep(a, R.id.llBasicView) { step ->
            (step.getSerializableExtra("BUNDLE_REQUEST_DATA") as CreateCoorSkillRequest).apply { title = "十年川菜主厨寻店合作"; cooperationType = 2; fundDemand = 5.0; isAddBasic = true }
        }
        tap(a, R.id.tvPublish)
        // A personal photo is required even after the basic info is filled.
        assertEquals("请上传个人照片", ShadowToast.getTextOfLatestToast())
        answerStep(a, R.id.llPictureView) { media(1, "https://files/me.png") }
        tap(a, R.id.tvPublish)
        val stored = ManageApi.listing(published("BUNDLE_COOR_SKILL_ID"))
        assertEquals(2, stored.get("cooperationType").asInt)
        assertEquals("十年川菜主厨寻店合作", stored.get("title").asString)
        // The single photo answered above is the first entry of the stored list.
        assertEquals("https://files/me.png", stored.getAsJsonArray("list")[0].asJsonObject.get("url").asString)
    }

    @Test
    fun investmentIsPublishedForAVerifiedUserAndUsesItsFreePublish() {
        val account = signInVerified()
        val a = Host.start(CreateCoorCapitalActivity::class.java)
        answerStep(a, R.id.llBasicView) { step ->
            (step.getSerializableExtra("BUNDLE_REQUEST_DATA") as CreateCoorCapitalRequest).apply { title = "百万资金寻餐饮项目"; cooperationType = 3; isAddBasic = true }
        }
        // signInVerified left one free publish, and this publish uses it.
        tap(a, R.id.tvPublish)
        val stored = ManageApi.listing(published("BUNDLE_COOR_CAPITAL_ID"))
        assertEquals(account.userId, stored.get("userId").asString)
        assertEquals(3, stored.get("cooperationType").asInt)
        // The user info the mine tab loads has none left, so another publish offers the packages.
        Host.start(MainActivity::class.java).findViewById<android.view.View>(R.id.navMine).performClick()
        // Polling the preferences copy until it shows 0 proves the server counted the publish and
        // the app stored the new count.
        Host.until("the user info") { SharedPreferenceManager.getInstance().getUserInfo(Host.app)!!.freePublishNum == 0 }
        // The same form, tapped again, now offers the package dialog.
        tap(a, R.id.tvPublish)
        assertTrue(ShadowDialog.getLatestDialog() is PublishBuyMealDialog)
    }

    /** Each picture is stored, an empty one too, as a storage service stores it. */
    @Test
    fun picturesAreUploadedToTheFileService() {
        signIn()
        // The two upload screens are checked the same way, each with its own save-button id.
        for ((screen, save) in listOf(UploadCoorPictureActivity::class.java to R.id.tvSave, UploadPictureActivity::class.java to R.id.commitView)) {
            // There are three temp files: the first two hold three bytes ending in their index,
            // and the third is empty.
            val files = (1..3).map { i -> File.createTempFile("pic$i", ".png").apply { deleteOnExit(); writeBytes(if (i == 3) byteArrayOf() else byteArrayOf(7, 8, i.toByte())) } }
            // Each entry has only a file name and a local path and no URL, so saving must upload
            // all three.
            val req = BasePublishRequest().apply { storeMediaModelList = files.map { f -> UrlsBean().apply { fileName = f.name; localPath = f.path } }.toMutableList() }
            val a = Host.start(screen, Intent(Host.app, screen).putExtra("BUNDLE_REQUEST_DATA", req))
            tap(a, save)
            // The screen finishes only when its uploads are done, so the test polls isFinishing.
            Host.until("the uploads") { a.isFinishing }
            assertEquals(Activity.RESULT_OK, shadowOf(a).resultCode)
            val back = shadowOf(a).resultIntent.getSerializableExtra("BUNDLE_REQUEST_DATA") as BasePublishRequest
            // Each returned URL is resolved through AccountApi.file and compared byte for byte, in
            // order. A URL with no stored file fails the non-null assertion.
            assertEquals(files.map { it.readBytes().toList() }, back.storeMediaModelList.map { AccountApi.file(it.url)!!.toList() })
        }
    }

    @Test
    fun aPictureAlreadyUploadedIsNotAddedAgainWhenTheGalleryReturnsIt() {
        signIn()
        // Only paths are built; no file is created at them.
        val paths = (1..3).map { File(Host.app.cacheDir, "g$it.png").path }
        // The first path is already marked uploaded and carries a URL.
        val req = BasePublishRequest().apply { storeMediaModelList = mutableListOf(UrlsBean().apply { localPath = paths[0]; url = "https://files/g1.png"; isUpload = true }) }
        val a = Host.start(UploadCoorPictureActivity::class.java, Intent(Host.app, UploadCoorPictureActivity::class.java).putExtra("BUNDLE_REQUEST_DATA", req))
        val chosen = paths.map { p -> LocalMedia().apply { path = p; realPath = p; fileName = File(p).name } }
        // The gallery result with all three LocalMedia, including the already-present first path,
        // is delivered straight to onActivityResult under the list key the screen reads.
        shadowOf(a).callOnActivityResult(0x3d, Activity.RESULT_OK, Intent().putParcelableArrayListExtra("extra_result_media", ArrayList(chosen)))
        // photoList must hold three entries, not four, in gallery order. The first path is
        // therefore kept once.
        assertEquals(paths, a.photoList.map { it.localPath })
    }

    @Test
    fun videoRealNameUploadsTheClipAndGoesUnderReview() {
        val account = signIn()
        // A four-byte clip is enough, since the test only compares bytes.
        val clip = File.createTempFile("face", ".mp4").apply { deleteOnExit(); writeBytes(byteArrayOf(0, 0, 0, 24)) }
        val req = BasePublishRequest().apply { storeMediaModelList = mutableListOf(UrlsBean().apply { fileName = clip.name; localPath = clip.path }) }
        val a = Host.start(UploadVideoActivity::class.java, Intent(Host.app, UploadVideoActivity::class.java)
            .putExtra("BUNDLE_REQUEST_DATA", req).putExtra("BUNDLE_VIDEO_TYPE", CommonAppConstant.PUB_VIDEO_TYPE_LICENCE))
        tap(a, R.id.tvSave)
        Host.until("the submission") { ShadowToast.getTextOfLatestToast() == "提交成功，等待审核" }
        // The server account's status becomes 1 after submission.
        assertEquals(1, account.videoRealNameStatus)
        // VIDEO_AUTH maps the user id to the uploaded clip's URL, and its bytes must equal the
        // clip's.
        assertEquals(clip.readBytes().toList(), AccountApi.file(PublishMoreApi.VIDEO_AUTH[account.userId])!!.toList())
        // The preferences copy must also show status 1.
        assertEquals(1, SharedPreferenceManager.getInstance().getUserInfo(Host.app)!!.videoRealNameStatus)
    }

    @Test
    fun rentSeekEditLoadsTheDetailAndUpdatesTheSameListing() {
        val account = signIn()
        val fields = Gson().toJsonTree(mapOf("title" to "求租写字楼整层办公", "seekType" to 3, "area" to 500.0, "rentMonth" to 60000.0,
            "leaseTerm" to 3, "floor" to "10", "workNumber" to 80, "isTransferFee" to 2, "content" to "近地铁",
            "countyModelList" to listOf(mapOf("countyId" to 510104, "countyName" to "锦江区")), "hardwareMatchIds" to listOf(1))).asJsonObject
        // The listing is created on the server directly, under the seek type, and its id is taken
        // from the reply.
        val id = ManageApi.publish(account.userId, ManageApi.SEEK, fields).get("id").asString
        val a = Host.start(CreateRentSeekOfficeV2Activity::class.java, Intent(Host.app, CreateRentSeekOfficeV2Activity::class.java).putExtra("BUNDLE_RENT_SEEK_ID", id))
        // The form loads the detail asynchronously; the test polls until the title field shows the
        // stored title.
        Host.until("the detail") { a.findViewById<EditText>(R.id.etTitle).text.toString() == "求租写字楼整层办公" }
        assertEquals("锦江区", a.findViewById<TextView>(R.id.tvCountyFirst).text.toString())
        // The workstation count is changed from the stored 80 to 100.
        type(a, R.id.etMansNumber, "100")
        tap(a, R.id.tvPublish)
        // The result screen gets the same id, so the save updated the existing listing instead of
        // creating a new one.
        assertEquals(id, published("BUNDLE_RENT_SEEK_OFFICE_ID"))
        assertEquals(100, ManageApi.listing(id).get("workNumber").asInt)
        // The owner is unchanged after the update.
        assertEquals(account.userId, ManageApi.listing(id).get("userId").asString)
    }

    @Test
    fun licencesNeedADeedOrLeaseAndAreUploaded() {
        signIn()
        fun licences(vararg types: Int): Pair<BasePublishRequest, List<File>> {
            // Each file holds two bytes, 5 and its type, so every type's file has distinct
            // contents.
            val files = types.map { t -> File.createTempFile("licence$t", ".jpg").apply { deleteOnExit(); writeBytes(byteArrayOf(5, t.toByte())) } }
            // Types and files are zipped in order into storeIdphotoListModel.
            return BasePublishRequest().apply { storeIdphotoListModel = types.zip(files).map { (t, f) -> UrlsBean().apply { mediaType = t; fileName = f.name; localPath = f.path } }.toMutableList() } to files
        }
        fun open(req: BasePublishRequest) = Host.start(UploadLicenceActivity::class.java, Intent(Host.app, UploadLicenceActivity::class.java).putExtra("BUNDLE_REQUEST_DATA", req))
        // A business licence alone: a property deed (8) or a lease (9) is required too.
        tap(open(licences(5).first), R.id.tvSave)
        assertEquals("房屋产权证和租赁合同必须上传其中一个", ShadowToast.getTextOfLatestToast())
        val (req, files) = licences(5, 9)
        val a = open(req)
        tap(a, R.id.tvSave)
        // The screen finishes only after its uploads, so the test polls isFinishing before reading
        // the result.
        Host.until("the uploads") { a.isFinishing }
        val back = shadowOf(a).resultIntent.getSerializableExtra("BUNDLE_REQUEST_DATA") as BasePublishRequest
        // Types are sorted before comparing, so the order of the returned entries does not matter.
        assertEquals(listOf(5, 9), back.storeIdphotoListModel.map { it.mediaType }.sorted())
        // File contents are compared as sets, so the pairing of entries and URLs is checked
        // without depending on order.
        assertEquals(files.map { it.readBytes().toList() }.toSet(), back.storeIdphotoListModel.map { AccountApi.file(it.url)!!.toList() }.toSet())
    }
}
