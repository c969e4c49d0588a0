/*
 * Lets the user buy a promotion, across one or more opened cities, for the item passed in its
 * arguments. The base class supplies the duration options that fill the four-column grid. Tapping
 * an option stores its normal and VIP unit prices, and choosing cities sets the copy count, so the
 * totals are unit price times city count. Paying checks that cities and a start date were chosen
 * and derives the ad window from the start date and the option's day count. It then hands a filled
 * PromoPayInfo and the total to the payment screen.
 */
package com.gardavia.plz.agent.user.ui.storeManage.promotion.fragment

import android.os.Bundle
import android.text.TextUtils
import android.view.View
import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.GridLayoutManager
import com.bigkoo.pickerview.builder.TimePickerBuilder
import com.bigkoo.pickerview.listener.OnTimeSelectListener
import com.bigkoo.pickerview.view.TimePickerView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.listener.OnItemClickListener
import com.zenletor.core.ext.click
import com.zenletor.core.ext.load
import com.zenletor.core.ext.toast
import com.zenletor.core.ext.trimString
import com.zenletor.core.ext.wrap
import com.zenletor.core.http.get
import com.gardavia.plz.agent.common.app.AppStatus
import com.gardavia.plz.agent.common.entity.region.OpenedCity
import com.gardavia.plz.agent.common.entity.user.PromoPayInfo
import com.gardavia.plz.agent.common.entity.user.PromotionInfo
import com.gardavia.plz.agent.common.util.ARouterUtils
import com.gardavia.plz.agent.common.util.AppUtils
import com.gardavia.plz.agent.common.util.CalendarUtil
import com.gardavia.plz.agent.common.widget.PopupManager
import com.gardavia.plz.agent.common.widget.SpaceItemDecoration
import com.gardavia.plz.agent.user.R
import com.gardavia.plz.agent.user.adapter.storeManage.PopularizeDurationAdapter
import com.gardavia.plz.agent.user.entity.storeManage.GoodsInfoEntity
import com.gardavia.plz.agent.user.network.api.StoreManageCommApi
import kotlinx.android.synthetic.main.fragment_promotion_hot_area.*
import java.util.Calendar
import java.util.Date
import kotlinx.coroutines.launch

class PromotionAreaFragment : PromotionBaseFragment(), OnItemClickListener {
    private var mPromotionInfo: PromotionInfo? = null
    private var adapter: PopularizeDurationAdapter? = null
    private var cityId: Int? = null
    /**
     * Tells the payment screen what kind of item is promoted. It stays 1 only when no arguments
     * are set, because a bundle without the key gives 0.
     */
    private var infoType = 1

    /**
     * Set only by the start picker, and only once the chosen day is today or later. doPay refuses
     * to continue while it is null.
     */
    private var startDate: Date? = null
    private var endDate: Date? = null
    /**
     * Each picker is built on first use and then reused, so its listener reads startDate when a
     * date is picked, not when the picker was built.
     */
    private var startTimePickerView: TimePickerView? = null
    private var endTimePickerView: TimePickerView? = null
    /**
     * Cities the area popup offers, taken from the app-wide cache or fetched from the server.
     */
    private var mOpenedList: MutableList<OpenedCity>? = null

    /**
     * 商品价格
     */
    private var mPrice: Double? = 0.0

    /**
     * VIP商品价格
     */
    private var mVipPrice: Double? = 0.0

    /**
     * 总价
     */
    private var mTotalPrice: Double?= 0.0

    /**
     * VIP总价
     */
    private var mVipTotalPrice: Double?= 0.0

    /**
     * 已选择的推广城市
     */
    private var mOpenedSelectList: List<OpenedCity>? = mutableListOf()

    /**
     * 推广份数，默认为1，根据选择的推广城市而不同
     */
    private var orderNum: Int = 1

    override fun initImmersionBar() {
        super.initImmersionBar()
        mImmersionBar?.statusBarColor(R.color.white)?.statusBarDarkFont(true)?.init()
    }

    override fun getLayout(): Int {
        return R.layout.fragment_promotion_hot_area
    }

    override fun onBindView(view: View, savedInstanceState: Bundle?) {
        super.onBindView(view, savedInstanceState)

        // These keys must match the ones written by newInstance.
        arguments?.run {
            infoType = getInt("BUNDLE_INFO_TYPE")
            mPromotionInfo = getParcelable("BUNDLE_PROMOTION_INFO")
        }

        setListener()
        // The header card is filled only when a promotion was passed in.
        mPromotionInfo?.let {
            showJoinDetail()
        }

        // The adapter is built once over the base class's option list; queryGoodsInfoByPageSuccess
        // only notifies it rather than rebuilding it.
        val layoutManager = GridLayoutManager(activity, 4)
        rvDuration.addItemDecoration(SpaceItemDecoration(10, 0))
        rvDuration.layoutManager = layoutManager
        adapter = PopularizeDurationAdapter(goodsInfoEntities)
        adapter?.setOnItemClickListener(this)

        rvDuration.adapter = adapter
        loadData()
    }

    /**
     * Single choice: every option is cleared before the tapped one is marked, then the whole list
     * is redrawn and the price labels follow the new choice.
     */
    override fun onItemClick(adapter: BaseQuickAdapter<*, *>, view: View, position: Int) {
        goodsInfoEntities.forEach {
            it.isSelected = false
        }

        val popularizeDuration = goodsInfoEntities[position]
        popularizeDuration.isSelected = true
        adapter.notifyDataSetChanged()
        showAmount(popularizeDuration)
    }

    override fun queryGoodsInfoByPageSuccess(goodsInfoEntities: ArrayList<GoodsInfoEntity>) {
        super.queryGoodsInfoByPageSuccess(goodsInfoEntities)
        adapter?.notifyDataSetChanged()
    }

    /**
     * The unit prices are kept so that a later change of cities can recompute the totals without
     * the option.
     */
    override fun showAmount(goodsInfoEntity: GoodsInfoEntity) {
        super.showAmount(goodsInfoEntity)
        mPrice = goodsInfoEntity.goodsPrice
        mVipPrice = goodsInfoEntity.vipPrice
        calculatePrice()
    }

    private fun setListener() {
        llStartTime.click {
            initStartTimePickerView()
        }

        llEndTime.click {
            initEndTimePickerView()
        }

        llSelectArea.click {
            // The cached list is used when present. Otherwise a fetch runs and opens the popup
            // itself on success.
            if (AppStatus.getInstance().openCityList != null) {
                mOpenedList = AppStatus.getInstance().openCityList
                showAreaPopup()
            } else {
                getOpenCityList()
            }
        }

        tvPay.click {
            doPay()
        }
    }

    /**
     * 支付
     */
    private fun doPay() {
        // The city label becomes non-empty only after a non-empty city choice, so this catches a
        // user who never picked cities.
        if (TextUtils.isEmpty(tvSelectCity.trimString())) {
            toast("请选择推广城市")
            return
        }
        //开始时间
        startDate ?: run {
            toast("请选择开始日期")
            return
        }
        //推广天数
        val popularizeDays = goodsInfoEntity?.goodsSubType

        // End equals start plus the option's day count. For example, a 7-day option started on day
        // D ends on day D+7.
        val calendar: Calendar = Calendar.getInstance()
        startDate?.let {
            calendar.time = it
        }
        popularizeDays?.let {
            calendar.add(Calendar.DAY_OF_YEAR, it)
        }

        //结束时间
        val endDate = calendar.time
        // A start on today runs from this moment, and its end keeps the time of day carried by the
        // picked Date, moved by the day count. A later start runs from 06:00:00 on its day to
        // 06:00:00 on the end day.
        var startDateString = CalendarUtil.formatDateTimeWithDate(startDate, CalendarUtil.DATE_TIME_FORMAT)
        val endDateString: String
        //开始日期为今天
        if (CalendarUtil.isToday(startDateString)) {
            //将开始时间重置为当前时间
            startDateString = CalendarUtil.getNowDateTime()
            //将结束时间设置为○天后
            endDateString = CalendarUtil.formatStringWithDate(endDate, CalendarUtil.DATE_TIME_FORMAT)
        } else {
            //将开始时间重置为6:00:00
            startDateString = CalendarUtil.formatStringWithDate(startDate, "yyyy-MM-dd") + " 06:00:00"
            //将结束时间设置为○天后
            endDateString = CalendarUtil.formatStringWithDate(endDate, "yyyy-MM-dd") + " 06:00:00"
        }
        // Pay type, item type and source are sent as fixed codes.
        val promoPayInfo = PromoPayInfo().apply { 
            goodsId = goodsInfoEntity?.goodsId
            payType = 1
            price = mTotalPrice?.toString()
            // The label is needed because inside apply a bare orderNum would name PromoPayInfo's
            // own property.
            orderNum = this@PromotionAreaFragment.orderNum
            infoType = 5
            infoId = mPromotionInfo?.id
            source = 2
            adBeginDate = startDateString
            adEndDate = endDateString
        }
        val selectList = mOpenedSelectList
        // An empty popup choice leaves the old label in place but empties this list, so the user
        // reaches this second prompt instead of the first.
        if (selectList != null && selectList.size > 0) {
            promoPayInfo.cityCodeList = selectList.map { openedCity ->
                openedCity.id.toString()
            }.toMutableList()
            // Navigation receives the fragment's infoType and the total as a string, alongside the
            // pay info.
            ARouterUtils.navigationToPromotionPay(infoType, mTotalPrice?.toString(), promoPayInfo, 3)
            return
        }
        toast("请先选择推广区域")
    }

    private fun getOpenCityList() {
        lifecycleScope.launch {
            try {
                val result = StoreManageCommApi.getOpenCityList(mapOf())
                (result.get() as List<OpenedCity>?)?.let {
                    // Existing contents are replaced, not appended, so repeated fetches do not
                    // duplicate cities.
                    if (mOpenedList == null) {
                        mOpenedList = mutableListOf()
                    }
                    mOpenedList?.clear()
                    mOpenedList?.addAll(it)
                    showAreaPopup()
                }
            } catch (e: Exception) {
                // Any failure of the request or the cast shows a toast, and no popup opens.
                toast(e.wrap().message)
            }
        }
    }

    private fun showAreaPopup() {
        mOpenedList?.run {
            // An empty city list opens nothing.
            if (size > 0) {
                PopupManager.showJoinPromotionCity(activity as AppCompatActivity, mOpenedList!!, tvSelectCity, object : PopupManager.OnSelectJoinOpenedCityListener{
                    override fun onCitySelect(view: View, list: MutableList<OpenedCity>?) {
                        mOpenedSelectList = list
                        mOpenedSelectList?.run {
                            // An empty selection keeps the previous count, label and totals.
                            if (size > 0) {
                                orderNum = size
                                val sb = StringBuilder()
                                forEach { 
                                    sb.append(it.name).append(",")
                                }
                                // Removes the trailing separator: cities A and B build "A,B," and
                                // end as "A,B".
                                if (sb.lastIndexOf(",") != -1) {
                                    sb.deleteCharAt(sb.lastIndexOf(","))
                                }
                                tvSelectCity.text = sb.toString()
                                calculatePrice()
                            }
                        }
                    }
                })
            }
        }
    }

    private fun calculatePrice() {
        // Unit price times city count, e.g. 20.0 for three cities gives 60.0. Before any option is
        // chosen the prices are 0.0, so the labels show zero.
        mTotalPrice = mPrice?.times(orderNum)
        mVipTotalPrice = mVipPrice?.times(orderNum)

        tvAmount.text = "¥" + AppUtils.formatPrice(mTotalPrice.toString())
        tvVipAmount.text = "¥" + AppUtils.formatPrice(mVipTotalPrice.toString())
        tvPay.text = "实付金额/" + AppUtils.formatPrice(mTotalPrice.toString()) + "元"
    }

    private fun showJoinDetail() {
        tvTitle.text = mPromotionInfo?.title
        // Industry and store count are joined into one line.
        tvInfo1.text =  mPromotionInfo?.joinIndustry +  "·门店" + mPromotionInfo?.shopNumber + '家'
        tvInfo2.text =  "投资额：" + AppUtils.calculateMoneyForUnit(mPromotionInfo?.invest)
        ivCover.load(
            context = currentActivity,
            url = mPromotionInfo?.cover,
            placeholder = R.mipmap.ic_loading,
            error = R.mipmap.ic_loading
        )
    }

    private fun initStartTimePickerView() {
        startTimePickerView ?: run {
            startTimePickerView = TimePickerBuilder(
                activity,
                OnTimeSelectListener { date, _ ->
                    if (CalendarUtil.compare(CalendarUtil.formatStringWithDate(date, "yyyy-MM-dd"),
                            CalendarUtil.getNowDate()
                        ) < 0) {
                        // Compares calendar days only, so today passes. Any earlier day is refused
                        // and leaves startDate unchanged.
                        toast("开始日期不能小于当前日期")
                    } else {
                        startDate = date
                        tvStartTime.text = CalendarUtil.formatDateTimeWithDate(date, "yyyy-MM-dd")
                    }
                })
                .build()
        }
        startTimePickerView?.show()
    }

    private fun initEndTimePickerView() {
        // The end picker needs a start date to compare against.
        startDate ?: run {
            toast("请选择开始日期")
            return
        }
        endTimePickerView ?: run {
            endTimePickerView = TimePickerBuilder(
                activity,
                OnTimeSelectListener { date, _ ->
                    if (date.time < startDate?.time!!) {
                        // The comparison uses full timestamps. A refused pick leaves endDate and
                        // its label unchanged.
                        toast("结束日期必须大于开始日期")
                    } else {
                        endDate = date
                        tvEndTime.text = CalendarUtil.formatDateTimeWithDate(date, "yyyy-MM-dd")
                    }
                })
                .build()
        }
        endTimePickerView?.show()
    }

    companion object {
        @JvmStatic
        fun newInstance(infoType: Int, mPromotionInfo: PromotionInfo?) =
            PromotionAreaFragment().apply {
                // These keys match the ones read in onBindView.
                arguments = Bundle().apply {
                    putInt("BUNDLE_INFO_TYPE", infoType)
                    putParcelable("BUNDLE_PROMOTION_INFO", mPromotionInfo)
                }
            }
    }
}
