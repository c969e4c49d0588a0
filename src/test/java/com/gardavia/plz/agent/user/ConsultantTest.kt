/*
 * Robolectric tests drive the consultant and spot-manager report screens against one shared
 * Backend store. Reports are seeded with ConsultantApi.enrol and advanced either by ReportCommApi
 * calls made while signed in as the side that takes each step, or by clicking views on the
 * screens. The helpers lay out the window so text can be read, click the clickable ancestor of a
 * shown text, and switch the signed-in account. Each test then checks fields on the returned
 * report or mall objects, such as status codes, alongside what the screens show.
 */
package com.gardavia.plz.agent.user

import android.app.Activity
import android.content.DialogInterface
import android.content.Intent
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.ImageView
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import com.gardavia.plz.agent.Host
import com.gardavia.plz.agent.user.network.api.ReportCommApi
import com.gardavia.plz.agent.user.ui.consultant.ConsultantActivity
import com.gardavia.plz.agent.user.ui.consultant.ConsultantConfirmCommissionActivity
import com.gardavia.plz.agent.user.ui.consultant.ConsultantDialogActivity
import com.gardavia.plz.agent.user.ui.consultant.ConsultantInputTakeLookActivity
import com.gardavia.plz.agent.user.ui.consultant.ConsultantMyMallActivity
import com.gardavia.plz.agent.user.ui.consultant.ConsultantReportActivity
import com.gardavia.plz.agent.user.ui.consultant.ConsultantReportDetailActivity
import com.gardavia.plz.agent.user.ui.stationing.StationingConfirmTakeLookActivity
import com.gardavia.plz.agent.user.ui.stationing.StationingReportActivity
import com.gardavia.plz.agent.user.ui.stationing.StationingSubmitContractActivity
import com.gardavia.plz.agent.user.ui.stationing.StationingReportDetailActivity
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowToast
import standin.backend.Backend
import standin.backend.ConsultantApi
import standin.backend.Store

/** The consultant home, the consultant report pipeline and the spot-manager pipeline. */
@RunWith(RobolectricTestRunner::class)
class ConsultantTest {

    /**
     * Shared store for every test; other() registers extra accounts in it.
     */
    private val store = Backend.get().store()

    /**
     * Measures the decor view at exactly 1080 wide and at most 20000 tall, then lays it out over
     * that box. This gives views added after the activity started a size and position, so isShown
     * and text lookups see them. It returns the decor view itself, ready to be searched.
     */
    private fun laidOut(activity: Activity): View = activity.window.decorView.also {
        it.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(20000, View.MeasureSpec.AT_MOST))
        it.layout(0, 0, 1080, 20000)
    }

    /**
     * Lays the window out again on each check, so text that appears after a reply arrives is still
     * found; the label quotes the text and the activity's class name.
     */
    private fun untilShown(activity: Activity, text: String) =
        Host.until("\"$text\" on ${activity.javaClass.simpleName}") { Host.texts(laidOut(activity)).contains(text) }

    /** Clicks the nearest clickable view around the shown text. */
    private fun clickText(activity: Activity, text: String) {
        // Depth-first search in child-index order: it returns the first shown TextView whose text
        // equals the target exactly, so hidden copies of the same text are skipped.
        fun find(v: View): View? = if (v is TextView && v.isShown && v.text.toString() == text) v
        else if (v is ViewGroup) (0 until v.childCount).asSequence().mapNotNull { find(v.getChildAt(it)) }.firstOrNull() else null
        // A missing text fails here with an AssertionError that quotes the text.
        var v: View? = find(laidOut(activity)) ?: throw AssertionError("no \"$text\" shown")
        // Walks up from the label to the first ancestor with a click listener, so a tap on a row's
        // text reaches the row's handler; if none is found before the root, v ends null and the !!
        // below throws.
        while (v != null && !v.hasOnClickListeners()) v = v.parent as? View
        v!!.performClick()
    }

    /**
     * Registers a fresh account without signing in, so the current session stays as it was.
     */
    private fun other() = store.register(Host.newMobile(), "pass1234")

    /** A step the other side takes on its own phone: the app's call, signed in as that account. */
    private fun <T> asUser(a: Store.Account, call: suspend () -> T): T {
        Host.signIn(a.mobile)
        return runBlocking { call() }
    }

    @Test
    fun adviserOpensTheServiceForAMallFromMyMalls() {
        val me = Host.signIn()
        // The returned mall object is read back below to see the "isOpen" value that the screen's
        // click set.
        val mall = ConsultantApi.assignMall(me.userId, "m-${me.userId}", "星河广场", "高新区天府大道1号", 1200.0, 60000.0)
        val malls = Host.start(ConsultantMyMallActivity::class.java)
        untilShown(malls, "星河广场")
        assertEquals(true, Host.texts(malls.window.decorView).containsAll(listOf("未开通", "高新区天府大道1号")))
        clickText(malls, "星河广场")
        // The mall row's click starts the dialog activity; Host.follow opens that started intent.
        val dialog = Host.follow(Host.nextStarted()!!) as ConsultantDialogActivity
        dialog.findViewById<View>(R.id.tvExperience).performClick()
        Host.until("the service opened") { ShadowToast.showedToast("开通成功") }
        assertEquals(1, mall.get("isOpen").asInt)
        // After a successful opening, the next started screen is the consultant home.
        assertEquals(ConsultantActivity::class.java.name, Host.nextStarted()!!.component!!.className)
    }

    @Test
    fun consultantFollowsAReceivedReportToTheTakeLookQrCode() {
        val me = Host.signIn()
        val spot = other()
        // Two reports go to the same spot manager; only the first is agreed below, so the two sit
        // on different tabs of the report list.
        val report = ConsultantApi.enrol(me, spot, "m1", "星河广场", "张先生", "13800000001", "想租两层临街")
        ConsultantApi.enrol(me, spot, "m1", "星河广场", "李女士", "13800000002", "只看一楼")
        // The agreement has to be made as the spot manager, then the consultant signs in again,
        // because the screens load data for whoever is signed in.
        Host.signIn(spot.mobile)
        runBlocking { ReportCommApi.agreeTakeLook(mapOf("takelookId" to report.takelookId)) }
        Host.signIn(me.mobile)

        val reports = Host.start(ConsultantReportActivity::class.java)
        untilShown(reports, "只看一楼")
        // The agreed report is not on the first tab; switching the pager to index 1 shows it.
        assertEquals(false, Host.texts(reports.window.decorView).contains("想租两层临街"))
        reports.findViewById<androidx.viewpager.widget.ViewPager>(R.id.vpConsultant).currentItem = 1
        untilShown(reports, "想租两层临街")
        clickText(reports, "想租两层临街")
        val detail = Host.follow(Host.nextStarted()!!) as ConsultantReportDetailActivity
        untilShown(detail, "填写带看单")
        val log = Host.texts(detail.window.decorView)
        assertEquals(true, log.contains("报备客户：张先生"))
        // The log's dates show as text: the validity and each step's time.
        assertEquals(true, log.any { it.matches(Regex("有效期：\\d{4}-\\d{2}-\\d{2} \\d{2}:\\d{2}:\\d{2}")) })
        // No run of 13 digits may show, so raw millisecond timestamps never reach the log text,
        // alongside the formatted validity checked above.
        assertEquals(listOf<String>(), log.filter { it.contains(Regex("\\d{13}")) })
        // On this detail screen, tvStateLeft opens the take-look screen; the QR image appears once
        // the code is fetched, which also sets report.qrCode.
        detail.findViewById<View>(R.id.tvStateLeft).performClick()
        val takeLook = Host.follow(Host.nextStarted()!!) as ConsultantInputTakeLookActivity
        Host.until("the take-look QR code") { takeLook.findViewById<ImageView>(R.id.ivQrCode).drawable != null }
        assertNotNull(report.qrCode)
    }

    @Test
    fun spotManagerReceivesAReportFromTheList() {
        val me = Host.signIn()
        val agent = other()
        // The other account reports a customer to the signed-in user, who acts as spot manager
        // here.
        val report = ConsultantApi.enrol(agent, me, "m2", "天府广场", "王先生", "13800000003", "周末看铺")
        val reports = Host.start(StationingReportActivity::class.java)
        untilShown(reports, "周末看铺")
        clickText(reports, "周末看铺")
        val detail = Host.follow(Host.nextStarted()!!) as StationingReportDetailActivity
        untilShown(detail, "去接待")
        detail.findViewById<View>(R.id.tvStateLeft).performClick()
        (ShadowDialog.getLatestDialog() as AlertDialog).getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        // A received report has status 2, and the detail screen finishes itself.
        Host.until("the report received") { report.status == 2 && detail.isFinishing }
    }

    @Test
    fun spotManagerConfirmsTheTakeLookByQrCodeAndDecidesOnADeal() {
        val agent = other()
        val spot = other()
        val report = ConsultantApi.enrol(agent, spot, "m3", "锦城广场", "赵女士", "13800000004", "需要停车位")
        // Each preparatory step is taken as the side that owns it: the spot manager agrees, then
        // the agent fetches the QR code, which fills report.qrCode.
        asUser(spot) { ReportCommApi.agreeTakeLook(mapOf("takelookId" to report.takelookId)) }
        asUser(agent) { ReportCommApi.getTakeLookQrCode(mapOf("takelookId" to report.takelookId)) }
        Host.signIn(spot.mobile)
        // Opens the confirm screen with the scanned code in the BUNDLE_QR_CODE extra.
        fun scan(code: String) = Host.start(StationingConfirmTakeLookActivity::class.java,
            Intent(Host.app, StationingConfirmTakeLookActivity::class.java).putExtra("BUNDLE_QR_CODE", code))
        // A made-up code must be refused with the "二维码无效" toast before the real code is tried.
        scan("takelook:0:forged")
        Host.until("the refusal") { ShadowToast.showedToast("二维码无效") }
        scan(report.qrCode!!)
        Host.until("the take-look confirmed") { report.scanned }
        // Once the scan is confirmed, the agent uploads a visit picture, which lets the report
        // reach the "已提交带看凭证" state checked below.
        asUser(agent) {
            ReportCommApi.uploadTakeLookPicInfo(mapOf("takeLookId" to report.takelookId.toString(),
                "urls" to listOf(mapOf("url" to "files/visit.jpg", "mediaType" to 1))))
        }

        // asUser left the agent signed in, so the spot manager signs in again before opening the
        // list.
        Host.signIn(spot.mobile)
        val reports = Host.start(StationingReportActivity::class.java)
        reports.findViewById<androidx.viewpager.widget.ViewPager>(R.id.vpStationing).currentItem = 1
        untilShown(reports, "需要停车位")
        clickText(reports, "需要停车位")
        val detail = Host.follow(Host.nextStarted()!!)
        untilShown(detail, "已提交带看凭证")
        clickText(detail, "已提交带看凭证")
        val takeLook = Host.follow(Host.nextStarted()!!)
        // The detail data must have loaded before tvVisitConfirm is tapped; idle then lets
        // tvCompleteTrans appear.
        Host.awaitRequests()
        takeLook.findViewById<View>(R.id.tvVisitConfirm).performClick()
        Host.idle()
        Host.shown { it.id == R.id.tvCompleteTrans && it.isShown }!!.performClick()
        // A decided deal sets status 3, and the app goes on to the contract submission screen.
        Host.until("the deal") { report.status == 3 }
        Host.until("the contract screen") { Host.nextStarted()?.component?.className == StationingSubmitContractActivity::class.java.name }
    }

    @Test
    fun consultantDisputesTheCommissionSentForADeal() {
        // Takes the whole pipeline, from enrolment to the commission picture, through API calls,
        // each under the account that owns the step.
        val agent = other()
        val spot = other()
        val report = ConsultantApi.enrol(agent, spot, "m4", "环球中心", "钱先生", "13800000005", "整层办公")
        val id = report.takelookId
        val pics = listOf(mapOf("url" to "files/paper.jpg", "mediaType" to 1))
        asUser(spot) { ReportCommApi.agreeTakeLook(mapOf("takelookId" to id)) }
        asUser(agent) { ReportCommApi.getTakeLookQrCode(mapOf("takelookId" to id)) }
        asUser(spot) { ReportCommApi.scanTakeLookQrCode(mapOf("qrCode" to report.qrCode!!)) }
        asUser(agent) { ReportCommApi.uploadTakeLookPicInfo(mapOf("takeLookId" to id, "urls" to pics)) }
        asUser(spot) {
            ReportCommApi.uploadTakeLookToDeal(mapOf("takeLookId" to id))
            ReportCommApi.uploadDealPicInfo(mapOf("takeLookId" to id, "urls" to pics))
            ReportCommApi.updateCommissionInfo(mapOf("takelookId" to id, "commissionAmt" to "8000"))
            ReportCommApi.uploadCommissionPicInfo(mapOf("takeLookId" to id, "urls" to pics))
        }
        // After the commission picture upload the report stands at status 5, the state the
        // consultant then checks.
        assertEquals(5, report.status)

        Host.signIn(agent.mobile)
        val reports = Host.start(ConsultantReportActivity::class.java)
        // Tab index 3 holds this report; the filter popup is built directly, and the "核对中" item is
        // picked as the one with a click listener, so same-text labels elsewhere are skipped.
        reports.findViewById<androidx.viewpager.widget.ViewPager>(R.id.vpConsultant).currentItem = 3
        Host.awaitRequests()
        reports.initStatePopupWindow()
        Host.idle()
        Host.shown { it is TextView && it.isShown && it.text.toString() == "核对中" && it.hasOnClickListeners() }!!.performClick()
        untilShown(reports, "整层办公")
        clickText(reports, "整层办公")
        val detail = Host.follow(Host.nextStarted()!!)
        untilShown(detail, "确认佣金")
        detail.findViewById<View>(R.id.tvStateLeft).performClick()
        val confirm = Host.follow(Host.nextStarted()!!) as ConsultantConfirmCommissionActivity
        untilShown(confirm, "固定金额")
        confirm.findViewById<View>(R.id.tvSubmit).performClick()
        // Submitting without a bank card is refused with this toast, so the test raises a dispute
        // through tvError instead.
        assertEquals("请选择您的银行卡", ShadowToast.getTextOfLatestToast())
        confirm.findViewById<View>(R.id.tvError).performClick()
        Host.idle()
        (Host.shown { it.id == R.id.etCommissionDesc } as EditText).setText("佣金应按两个月租金")
        Host.shown { it.id == R.id.tvConfirm && it.isShown }!!.performClick()
        // A dispute sets status 4, stores the typed description, and sets commissionStatus to 3.
        Host.until("the dispute stored") { report.status == 4 && report.commissionDesc == "佣金应按两个月租金" }
        assertEquals(3, report.commissionStatus)
    }
}
