/*
 * Shows one report's take-look record: it reads a ReportListEntity from the intent, binds it to
 * the layout, masks the client phone for spotRole 1, and loads the record's voucher images into a
 * three-column grid. Tapping a voucher opens every voucher URL in an image viewer, starting at
 * that position. The confirm button opens a popup whose two choices submit the take-look as dealt
 * or not dealt. On success a RefreshReportEvent is posted; a deal then opens the contract screen
 * with the same entity, and a non-deal closes this screen.
 */
package com.gardavia.plz.agent.user.ui.stationing

import android.content.Context
import android.os.Bundle
import android.os.Parcelable
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.alibaba.android.arouter.launcher.ARouter
import com.gyf.immersionbar.ImmersionBar
import com.zenletor.core.ext.click
import com.zenletor.core.ext.showLoadSuccess
import com.zenletor.core.ext.showLoading
import com.zenletor.core.ext.toast
import com.zenletor.core.ext.wrap
import com.zenletor.core.http.get
import com.gardavia.plz.agent.common.ui.CommonBaseDbActivity
import com.gardavia.plz.agent.common.util.PhoneUtil
import com.gardavia.plz.agent.common.util.SharedPreferenceManager
import com.gardavia.plz.agent.common.widget.ImageDetailDialog
import com.gardavia.plz.agent.user.R
import com.gardavia.plz.agent.user.adapter.report.VoucherAdapter
import com.gardavia.plz.agent.user.databinding.ActivityStationingTakeLookBinding
import com.gardavia.plz.agent.user.entity.report.ReportListEntity
import com.gardavia.plz.agent.user.entity.report.VoucherEntity
import com.gardavia.plz.agent.user.event.RefreshReportEvent
import com.gardavia.plz.agent.user.network.api.ReportCommApi
import kotlinx.coroutines.launch
import org.greenrobot.eventbus.EventBus
import org.jetbrains.anko.startActivity
import razerdp.basepopup.BasePopupWindow
import java.io.Serializable

class StationingTakeLookActivity : CommonBaseDbActivity<ActivityStationingTakeLookBinding>(),
    VoucherAdapter.OnItemClickListener {

    /**
     * Stays null when the intent lacks the extra or the extra is not a ReportListEntity. In that
     * case no vouchers are queried, the title link passes a null storeId, and a submit sends an
     * empty parameter map.
     */
    private var reportListEntity: ReportListEntity? = null
    /**
     * Built on the first confirm tap and reused afterwards, so its button listeners are attached
     * only once.
     */
    private var visitConfirmPopupWindow: VisitConfirmPopupWindow? = null

    /**
     * Filled in place by queryTakeLookPicInfo and read by onItemClick to build the viewer's URL
     * list.
     */
    private lateinit var voucherList: ArrayList<VoucherEntity>
    private lateinit var voucherAdapter: VoucherAdapter

    override fun initImmersionBar() {
        ImmersionBar.with(this).reset()
        ImmersionBar.with(this)
            .fitsSystemWindows(true)
            .statusBarColor(R.color.f04f4a)
            .autoDarkModeEnable(true, 0.2f)
            .autoNavigationBarDarkModeEnable(true, 0.2f)
            .keyboardEnable(true)
            .init()
    }

    override fun getLayout(): Int { return R.layout.activity_stationing_take_look }

    override fun onBindView(savedInstanceState: Bundle?) {
        setListener()
        val gridLayoutManager  = GridLayoutManager(this, 3)
        voucherList = arrayListOf()
        voucherAdapter = VoucherAdapter(this)
        voucherAdapter.setOnItemClickListener(this)
        voucherAdapter.setEnable(false)
        voucherAdapter.setList(voucherList)
        val rvTakeLook = findViewById<RecyclerView>(R.id.rvTakeLook)
        rvTakeLook.layoutManager = gridLayoutManager
        rvTakeLook.adapter = voucherAdapter

        // The when tests the interfaces in the order CharSequence, Parcelable, Serializable and
        // uses the getter of the first one ReportListEntity implements. If it implements none of
        // them, an IllegalArgumentException is thrown.
        reportListEntity = if (intent.hasExtra("BUNDLE_REPORT_BEAN")) {
            // Pick the extra getter that matches the entity type
            val extra: Any? = when {
                CharSequence::class.java.isAssignableFrom(ReportListEntity::class.java) ->
                    intent.getCharSequenceExtra("BUNDLE_REPORT_BEAN")
                Parcelable::class.java.isAssignableFrom(ReportListEntity::class.java) ->
                    intent.getParcelableExtra<Parcelable>("BUNDLE_REPORT_BEAN")
                Serializable::class.java.isAssignableFrom(ReportListEntity::class.java) ->
                    intent.getSerializableExtra("BUNDLE_REPORT_BEAN")
                else -> throw IllegalArgumentException(
                    "BUNDLE_REPORT_BEAN-> type <T> :" + ReportListEntity::class.java.simpleName + " not support"
                )
            }
            // The safe cast turns an extra of any other type into null instead of throwing.
            extra as? ReportListEntity
        } else {
            null
        }
        reportListEntity?.let {
            val userInfo = SharedPreferenceManager.getInstance().getUserInfo(currentActivity)
            // For spotRole 1 the entity's own clientTelno is overwritten before binding. The
            // masked number is what the layout shows and what a deal later passes to
            // StationingSubmitContractActivity.
            if (userInfo.spotRole == 1) {
                it.clientTelno = PhoneUtil.hidePhone(it.clientTelno)
            }
            binding.data = reportListEntity
            findViewById<TextView>(R.id.tvVisitSn).text = "带看单号：${reportListEntity?.takelookId}"
            // Runs only when an entity was read, which the non-null assertion on takelookId in the
            // query relies on.
            queryTakeLookPicInfo()
        }
    }

    private fun setListener() {
        findViewById<ImageView>(R.id.ivBack).click {
            finish()
        }
        findViewById<TextView>(R.id.tvVisitConfirm).click {
            initVisitConfirmPopupWindow()
        }
        findViewById<TextView>(R.id.tvTitle).setOnClickListener {
            ARouter.getInstance()
                .build("/agent/ui/mall/mallDetail")
                .withString("BUNDLE_MALL_ID", reportListEntity?.storeId)
                .navigation()
        }
    }

    /**
     * 查询带看凭证
     */
    private fun queryTakeLookPicInfo() {
        lifecycleScope.launch {
            try {
                showLoading()
                // The first map is sent empty and the second carries the id; the !! throws if
                // takelookId is null, and the catch block then shows that failure as a toast.
                val response = ReportCommApi.queryTakeLookPicInfo(mapOf(), mapOf(Pair("takeLookId", reportListEntity?.takelookId!!)))
                val list = response.get<List<VoucherEntity>>()
                // A null result leaves the grid unchanged, while an empty list clears it.
                list?.let {
                    voucherList.clear()
                    voucherList.addAll(it)
                    voucherAdapter.notifyDataSetChanged()
                }
            } catch (e: Exception) {
                toast(e.wrap().message)
            } finally {
                // Runs after both success and failure, so the loading state is always closed.
                showLoadSuccess()
            }
        }
    }

    private fun initVisitConfirmPopupWindow() {
        if (visitConfirmPopupWindow == null) {
            visitConfirmPopupWindow = VisitConfirmPopupWindow(this)
            visitConfirmPopupWindow?.apply {
                val tvCancel = findViewById<TextView?>(R.id.tvCancel)
                val tvCompleteTrans = findViewById<TextView?>(R.id.tvCompleteTrans)
                val tvUnCompleteTrans = findViewById<TextView?>(R.id.tvUnCompleteTrans)
                // Each choice dismisses the popup before submitting, so it is closed while the
                // request runs.
                tvCompleteTrans?.setOnClickListener {
                    visitConfirmPopupWindow?.dismiss()
                    doSubmit(true)
                }
                tvUnCompleteTrans?.setOnClickListener {
                    visitConfirmPopupWindow?.dismiss()
                    doSubmit(false)
                }
                tvCancel?.setOnClickListener {
                    visitConfirmPopupWindow?.dismiss()
                }
            }
        }
        // Called on every confirm tap, including later taps that reuse the popup built the first
        // time.
        visitConfirmPopupWindow?.showPopupWindow()
    }

    override fun onItemClick(position: Int, v: View) {
        //上传明细凭证查看大图
        val list = arrayListOf<String>().apply {
            voucherList.forEach {
                add(it.url)
            }
        }
        ImageDetailDialog(this)
            .setImages(list, position)
            .show()
    }

    /**
     * 提交
     * @param isDeal,是否成交
     */
    private fun doSubmit(isDeal: Boolean) {
        lifecycleScope.launch {
            try {
                showLoading()
                val params = HashMap<String, Int>().apply {
                    // Without an entity nothing is put, and the request goes out with no
                    // takeLookId.
                    reportListEntity?.let { put("takeLookId", it.takelookId) }
                }
                val response = if (isDeal) {
                    ReportCommApi.uploadTakeLookToDeal(params)
                } else {
                    ReportCommApi.uploadTakeLookToNotDeal(params)
                }
                // With no finally block, each branch and the catch hide the loading state
                // themselves.
                if (response.isSuccessful) {
                    showLoadSuccess()
                    // Posted before either navigation, so any registered subscribers get the
                    // refresh on both the deal and no-deal paths.
                    EventBus.getDefault().post(RefreshReportEvent())
                    if (isDeal) {
                        // Passes the same entity instance under the key this screen reads.
                        startActivity<StationingSubmitContractActivity>(
                            "BUNDLE_REPORT_BEAN" to reportListEntity
                        )
                    } else {
                        finish()
                    }
                } else {
                    showLoadSuccess()
                    toast(response.message)
                }
            } catch (e: Exception) {
                showLoadSuccess()
                toast(e.wrap().message)
            }
        }
    }

    /**
     * 带看确认弹窗
     */
    class VisitConfirmPopupWindow(context: Context) : BasePopupWindow(context) {

        init {
            // A tap on the root content view dismisses the popup, and the popup's buttons get
            // their own listeners in initVisitConfirmPopupWindow.
            val view = createPopupById(R.layout.popup_visit_confirm)
            setContentView(view)
            view.setOnClickListener{
                this.dismiss()
            }
        }
    }
}
