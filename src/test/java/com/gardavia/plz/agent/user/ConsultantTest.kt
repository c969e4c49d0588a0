package com.gardavia.plz.agent.user

import android.app.Activity
import android.content.DialogInterface
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import com.gardavia.plz.agent.Host
import com.gardavia.plz.agent.user.network.api.ReportCommApi
import com.gardavia.plz.agent.user.ui.consultant.ConsultantActivity
import com.gardavia.plz.agent.user.ui.consultant.ConsultantDialogActivity
import com.gardavia.plz.agent.user.ui.consultant.ConsultantInputTakeLookActivity
import com.gardavia.plz.agent.user.ui.consultant.ConsultantMyMallActivity
import com.gardavia.plz.agent.user.ui.consultant.ConsultantReportActivity
import com.gardavia.plz.agent.user.ui.consultant.ConsultantReportDetailActivity
import com.gardavia.plz.agent.user.ui.stationing.StationingReportActivity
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

/** J76 consultant home, J77 consultant report pipeline, J78 spot-manager pipeline. */
@RunWith(RobolectricTestRunner::class)
class ConsultantTest {

    private val store = Backend.get().store()

    private fun laidOut(activity: Activity): View = activity.window.decorView.also {
        it.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(20000, View.MeasureSpec.AT_MOST))
        it.layout(0, 0, 1080, 20000)
    }

    private fun untilShown(activity: Activity, text: String) =
        Host.until("\"$text\" on ${activity.javaClass.simpleName}") { Host.texts(laidOut(activity)).contains(text) }

    /** Clicks the nearest clickable view around the shown text. */
    private fun clickText(activity: Activity, text: String) {
        fun find(v: View): View? = if (v is TextView && v.isShown && v.text.toString() == text) v
        else if (v is ViewGroup) (0 until v.childCount).asSequence().mapNotNull { find(v.getChildAt(it)) }.firstOrNull() else null
        var v: View? = find(laidOut(activity)) ?: throw AssertionError("no \"$text\" shown")
        while (v != null && !v.hasOnClickListeners()) v = v.parent as? View
        v!!.performClick()
    }

    private fun other() = store.register(Host.newMobile(), "pass1234")

    @Test
    fun adviserOpensTheServiceForAMallFromMyMalls() {
        val me = Host.signIn()
        val mall = ConsultantApi.assignMall(me.userId, "m-${me.userId}", "星河广场", "高新区天府大道1号", 1200.0, 60000.0)
        val malls = Host.start(ConsultantMyMallActivity::class.java)
        untilShown(malls, "星河广场")
        assertEquals(true, Host.texts(malls.window.decorView).containsAll(listOf("未开通", "高新区天府大道1号")))
        clickText(malls, "星河广场")
        val dialog = Host.follow(Host.nextStarted()!!) as ConsultantDialogActivity
        dialog.findViewById<View>(R.id.tvExperience).performClick()
        Host.until("the service opened") { ShadowToast.showedToast("开通成功") }
        assertEquals(1, mall.get("isOpen").asInt)
        assertEquals(ConsultantActivity::class.java.name, Host.nextStarted()!!.component!!.className)
    }

    @Test
    fun consultantFollowsAReceivedReportToTheTakeLookQrCode() {
        val me = Host.signIn()
        val spot = other()
        val report = ConsultantApi.enrol(me, spot, "m1", "星河广场", "张先生", "13800000001", "想租两层临街")
        ConsultantApi.enrol(me, spot, "m1", "星河广场", "李女士", "13800000002", "只看一楼")
        Host.signIn(spot.mobile)
        runBlocking { ReportCommApi.agreeTakeLook(mapOf("takelookId" to report.takelookId)) }
        Host.signIn(me.mobile)

        val reports = Host.start(ConsultantReportActivity::class.java)
        untilShown(reports, "只看一楼")
        assertEquals(false, Host.texts(reports.window.decorView).contains("想租两层临街"))
        reports.findViewById<androidx.viewpager.widget.ViewPager>(R.id.vpConsultant).currentItem = 1
        untilShown(reports, "想租两层临街")
        clickText(reports, "想租两层临街")
        val detail = Host.follow(Host.nextStarted()!!) as ConsultantReportDetailActivity
        untilShown(detail, "填写带看单")
        assertEquals(true, Host.texts(detail.window.decorView).contains("报备客户：张先生"))
        detail.findViewById<View>(R.id.tvStateLeft).performClick()
        val takeLook = Host.follow(Host.nextStarted()!!) as ConsultantInputTakeLookActivity
        Host.until("the take-look QR code") { takeLook.findViewById<ImageView>(R.id.ivQrCode).drawable != null }
        assertNotNull(report.qrCode)
    }

    @Test
    fun spotManagerReceivesAReportFromTheList() {
        val me = Host.signIn()
        val agent = other()
        val report = ConsultantApi.enrol(agent, me, "m2", "天府广场", "王先生", "13800000003", "周末看铺")
        val reports = Host.start(StationingReportActivity::class.java)
        untilShown(reports, "周末看铺")
        clickText(reports, "周末看铺")
        val detail = Host.follow(Host.nextStarted()!!) as StationingReportDetailActivity
        untilShown(detail, "去接待")
        detail.findViewById<View>(R.id.tvStateLeft).performClick()
        (ShadowDialog.getLatestDialog() as AlertDialog).getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        Host.until("the report received") { report.status == 2 && detail.isFinishing }
    }
}
