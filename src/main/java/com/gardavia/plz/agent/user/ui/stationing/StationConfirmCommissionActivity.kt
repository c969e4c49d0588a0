/*
 * Shows a station-side screen for reviewing one report's commission and confirming that it has
 * been paid. onBindView reads the report entity from the intent, masks the client phone for
 * spotRole 1, and binds the entity to the layout. It then sets up a read-only three-column voucher
 * grid, starts the commission query and wires the buttons. queryCommissionInfo fills the amount,
 * total and account fields and refills voucherList, which onItemClick also reads. ackPayCommission
 * sends the takelookId; on success it broadcasts RefreshReportEvent and closes the screen.
 */
package com.gardavia.plz.agent.user.ui.stationing

import android.os.Bundle
import android.os.Parcelable
import android.util.Log
import android.view.View
import android.widget.Button
import android.widget.TextView
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.alibaba.android.arouter.launcher.ARouter
import com.zenletor.core.ext.showLoadSuccess
import com.zenletor.core.ext.showLoading
import com.zenletor.core.ext.toast
import com.zenletor.core.ext.wrap
import com.zenletor.core.http.get
import com.zenletor.core.widget.TitleBar
import com.gardavia.plz.agent.common.entity.user.UserInfoEntity
import com.gardavia.plz.agent.common.ui.CommonBaseDbActivity
import com.gardavia.plz.agent.common.util.AppUtils
import com.gardavia.plz.agent.common.util.PhoneUtil
import com.gardavia.plz.agent.common.util.SharedPreferenceManager
import com.gardavia.plz.agent.common.widget.ImageDetailDialog
import com.gardavia.plz.agent.user.R
import com.gardavia.plz.agent.user.adapter.report.VoucherAdapter
import com.gardavia.plz.agent.user.databinding.ActivityStationConfirmCommissionBinding
import com.gardavia.plz.agent.user.entity.report.ReportDetailEntity
import com.gardavia.plz.agent.user.entity.report.VoucherEntity
import com.gardavia.plz.agent.user.event.RefreshReportEvent
import com.gardavia.plz.agent.user.network.api.ReportCommApi
import kotlinx.coroutines.launch
import org.greenrobot.eventbus.EventBus
import java.io.Serializable

class StationConfirmCommissionActivity : CommonBaseDbActivity<ActivityStationConfirmCommissionBinding>(),
    VoucherAdapter.OnItemClickListener {

    /**
     * Stays null when the intent has no BUNDLE_REPORT_BEAN extra or the extra is not a
     * ReportDetailEntity; every later use reads it through ?. or !!.
     */
    private var reportDetailEntity: ReportDetailEntity? = null
    //图片列表显示
    private var voucherList = ArrayList<VoucherEntity>()
    private var mVoucherAdapter: VoucherAdapter? = null

    override fun initImmersionBar() {
        super.initImmersionBar()
        setStatusBar(R.color.transparent, R.id.rlTopView, false)
    }

    override fun getLayout() = R.layout.activity_station_confirm_commission

    override fun onBindView(savedInstanceState: Bundle?) {
        findViewById<TitleBar>(R.id.titleBar)?.leftImageButton?.setOnClickListener {
            finish()
        }
        // Because clazz is always ReportDetailEntity, only the Parcelable or Serializable branch
        // can match, whichever that type implements. Parcelable is tested first, so it wins if
        // both apply. The as? cast turns any other stored type into null instead of throwing.
        reportDetailEntity =
            if (intent.hasExtra("BUNDLE_REPORT_BEAN")) {
                val key = "BUNDLE_REPORT_BEAN"
                val clazz = ReportDetailEntity::class.java
                //按类型读取 Intent 中的值
                val value: Any? = when {
                    Boolean::class.java.isAssignableFrom(clazz) -> intent.getBooleanExtra(key, false)
                    Byte::class.java.isAssignableFrom(clazz) -> intent.getByteExtra(key, 0.toByte())
                    Char::class.java.isAssignableFrom(clazz) -> intent.getCharExtra(key, '\u0000')
                    Short::class.java.isAssignableFrom(clazz) -> intent.getShortExtra(key, 0.toShort())
                    Int::class.java.isAssignableFrom(clazz) -> intent.getIntExtra(key, 0)
                    Long::class.java.isAssignableFrom(clazz) -> intent.getLongExtra(key, 0L)
                    Float::class.java.isAssignableFrom(clazz) -> intent.getFloatExtra(key, 0.0f)
                    Double::class.java.isAssignableFrom(clazz) -> intent.getDoubleExtra(key, 0.0)
                    Bundle::class.java.isAssignableFrom(clazz) -> intent.getBundleExtra(key)
                    CharSequence::class.java.isAssignableFrom(clazz) -> intent.getCharSequenceExtra(key)
                    String::class.java.isAssignableFrom(clazz) -> intent.getStringExtra(key)
                    Parcelable::class.java.isAssignableFrom(clazz) -> intent.getParcelableExtra<Parcelable>(key)
                    Serializable::class.java.isAssignableFrom(clazz) -> intent.getSerializableExtra(key)
                    IntArray::class.java.isAssignableFrom(clazz) -> intent.getIntArrayExtra(key)
                    LongArray::class.java.isAssignableFrom(clazz) -> intent.getLongArrayExtra(key)
                    FloatArray::class.java.isAssignableFrom(clazz) -> intent.getFloatArrayExtra(key)
                    DoubleArray::class.java.isAssignableFrom(clazz) -> intent.getDoubleArrayExtra(key)
                    CharArray::class.java.isAssignableFrom(clazz) -> intent.getCharArrayExtra(key)
                    ShortArray::class.java.isAssignableFrom(clazz) -> intent.getShortArrayExtra(key)
                    BooleanArray::class.java.isAssignableFrom(clazz) -> intent.getBooleanArrayExtra(key)
                    ByteArray::class.java.isAssignableFrom(clazz) -> intent.getByteArrayExtra(key)
                    else -> throw IllegalArgumentException(
                        "BUNDLE_REPORT_BEAN-> type <T> :" + clazz.simpleName + " not support"
                    )
                }
                value as? ReportDetailEntity
            } else {
                null
            }
        reportDetailEntity?.let {
            Log.i("TAG","reportDetailEntity:" + reportDetailEntity?.takelookId)

            // The stored user info decides whether the phone is masked. The cast is not null-safe,
            // so it needs a UserInfoEntity to be stored.
            val userInfo = SharedPreferenceManager.getInstance().getUserInfo(currentActivity) as UserInfoEntity
            //spotRole 为 1 时隐藏客户手机号
            if (userInfo.spotRole == 1) {
                // The entity itself is changed before binding, so both the layout and any later
                // use of clientTelno on this screen see the masked number.
                it.clientTelno = PhoneUtil.hidePhone(it.clientTelno)
            }
            binding.data = reportDetailEntity
        }

        // Three images per row. Nested scrolling is turned off so the grid moves with its
        // scrolling parent instead of scrolling on its own.
        findViewById<RecyclerView>(R.id.commissionPicturesRv).layoutManager = GridLayoutManager(this, 3)
        findViewById<RecyclerView>(R.id.commissionPicturesRv).isNestedScrollingEnabled = false
        // The adapter is attached before queryCommissionInfo starts, so the notifyDataSetChanged
        // call in the response always has an adapter to refresh.
        mVoucherAdapter = VoucherAdapter(this).apply {
            setList(voucherList)
            setEnable(false)
            setOnItemClickListener(this@StationConfirmCommissionActivity)
        }
        findViewById<RecyclerView>(R.id.commissionPicturesRv).adapter = mVoucherAdapter
        // The query runs in a coroutine, so setListener wires the buttons right away, even before
        // any commission data arrives.
        queryCommissionInfo()
        setListener()
    }

    private fun setListener() {
        findViewById<Button>(R.id.btnAckSubmitCommission).setOnClickListener {
            ackPayCommission()
        }
        findViewById<TextView>(R.id.tvTitle).setOnClickListener {
            // Opens the mall detail page for the report's store; storeId is passed as null if no
            // entity was read.
            ARouter.getInstance().build("/agent/ui/mall/mallDetail")
                .withString("BUNDLE_MALL_ID", reportDetailEntity?.storeId)
                .navigation()
        }
    }

    private fun ackPayCommission(){
        lifecycleScope.launch {
            try {
                showLoading()
                // If reportDetailEntity is null, the map stays empty and the request is still sent
                // without a takelookId.
                val map = HashMap<String, Any>().apply {
                    reportDetailEntity?.let {
                        put("takelookId", it.takelookId)
                    }
                }
                val result = ReportCommApi.stationAckPayCommissionAmt(map)
                if (result.isSuccessed()) {
                    toast("已确认结佣")
                    // The event is posted before finish so that listening report screens can
                    // reload and show the confirmed state.
                    EventBus.getDefault().post(RefreshReportEvent())
                    finish()
                } else {
                    toast(result.message)
                }
            } catch (e: Exception) {
                toast(e.wrap().message)
            } finally {
                // Runs on success, on a failed result and on an exception alike, so the loading
                // state is always cleared.
                showLoadSuccess()
            }
        }
    }

    private fun queryCommissionInfo() {
        lifecycleScope.launch {
            try {
                showLoading()
                // This endpoint takes the key takeLookId, while ackPayCommission sends takelookId.
                // If the entity is null, the !! throws before any request is made, and the catch
                // below shows that as a toast.
                val map = mapOf("takeLookId" to reportDetailEntity?.takelookId!!)
                val result = ReportCommApi.queryCommissionPicInfo(map).get()
                result?.let {
                    // commissionType picks how doubleCommissionAmt is read. Type 1 is a fixed sum:
                    // with amount 500, the screen shows 500元 and the total is 500. Type 2 is a
                    // percentage of doubleRentMonth: with 10 and a rent of 3000, it shows 10% and
                    // the total is 3000 × 0.10 = 300. Type 3 is a number of months: with 1.5 and a
                    // rent of 3000, the total is 4500. Any other type leaves tvCommissionMoney
                    // unchanged and gives a total of 0.
                    val commission = when(it.commissionType) {
                        1 -> {
                            findViewById<TextView>(R.id.tvCommissionMoney).text = AppUtils.formatDouble(it.doubleCommissionAmt) + "元"
                            it.doubleCommissionAmt
                        }
                        2 -> {
                            findViewById<TextView>(R.id.tvCommissionMoney).text = AppUtils.formatDouble(it.doubleCommissionAmt) + "%"
                            it.doubleRentMonth * (it.doubleCommissionAmt / 100)
                        }
                        3 -> {
                            findViewById<TextView>(R.id.tvCommissionMoney).text = AppUtils.formatDouble(it.doubleCommissionAmt) + "个月"
                            it.doubleRentMonth * it.doubleCommissionAmt
                        }
                        else ->{
                            0.0
                        }
                    }
                    // The total is always labelled in 元, whatever the commission type.
                    findViewById<TextView>(R.id.tvCommissionMoneyVal).text = AppUtils.formatDouble(commission) + "元"
                    findViewById<TextView>(R.id.tvCommissionAccountNo).text = it.acctNo
                    // Clearing first means a repeat query replaces the vouchers instead of adding
                    // duplicates.
                    voucherList.clear()
                    voucherList.addAll(it.picList)
                    mVoucherAdapter?.notifyDataSetChanged()
                }
            } catch (e: Exception) {
                toast(e.wrap().message)
            } finally {
                showLoadSuccess()
            }
        }
    }

    override fun onItemClick(position: Int, v: View) {
        // The URL list is rebuilt on every click, so it follows the latest query result. The
        // clicked position becomes the dialog's starting image.
        val imagelist: ArrayList<String> = ArrayList()
        for (item in voucherList) {
            imagelist.add(item.url)
        }
        ImageDetailDialog(this).setImages(imagelist, position).show()
    }
}
