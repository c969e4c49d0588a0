/*
 * Lets the user set up and pay for promoting one post: choose a duration package from a grid,
 * choose one or more promotion areas, pick a start date, and see the unit price multiplied by the
 * area count. onBindView reads the arguments and builds the duration grid from the base class's
 * goodsInfoEntities. It then fills the area grid, either straight away when local address rows
 * exist or after fetching and caching the city's district list. Taps on either grid update the
 * shared fields mPrice, mVipPrice and orderNum, which calculatePrice multiplies and shows. doPay
 * turns the start date plus the package's goodsSubType days into an ad window and opens the
 * payment screen with a PromoPayInfo.
 */
package com.gardavia.plz.agent.user.ui.storeManage.promotion.fragment

import android.os.Bundle
import android.view.View
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.GridLayoutManager
import com.bigkoo.pickerview.builder.TimePickerBuilder
import com.bigkoo.pickerview.listener.OnTimeSelectListener
import com.bigkoo.pickerview.view.TimePickerView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.listener.OnItemClickListener
import com.zenletor.core.ext.click
import com.zenletor.core.ext.toast
import com.zenletor.core.http.get
import com.gardavia.plz.agent.common.dao.GreenDaoManage
import com.gardavia.plz.agent.common.entity.region.AddressEntity
import com.gardavia.plz.agent.common.entity.user.PromoAdArea
import com.gardavia.plz.agent.common.entity.user.PromoPayInfo
import com.gardavia.plz.agent.common.entity.user.PromotionInfo
import com.gardavia.plz.agent.common.util.ARouterUtils
import com.gardavia.plz.agent.common.util.AppUtils
import com.gardavia.plz.agent.common.util.CalendarUtil
import com.gardavia.plz.agent.common.widget.SpaceItemDecoration
import com.gardavia.plz.agent.user.R
import com.gardavia.plz.agent.user.adapter.storeManage.PopularizeDurationAdapter
import com.gardavia.plz.agent.user.adapter.storeManage.PromoRegionAdapter
import com.gardavia.plz.agent.user.entity.storeManage.GoodsInfoEntity
import com.gardavia.plz.agent.user.network.api.StoreManageCommApi
import java.util.Calendar
import java.util.Date
import kotlinx.android.synthetic.main.fragment_promotion_hot_plan.view.*
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.launch

/**
 * The fragment is its own OnItemClickListener, so taps on the duration grid arrive in onItemClick.
 */
class PromotionPlanFragment : PromotionBaseFragment(), OnItemClickListener {

    /**
     * Created in onBindView before loadData runs; queryGoodsInfoByPageSuccess calls
     * notifyDataSetChanged on it.
     */
    private lateinit var adapter: PopularizeDurationAdapter

    /**
     * When null, no title or area grid is built, so doPay always stops at the area check.
     */
    private var mPromotionInfo: PromotionInfo? = null

    // 开始时间选择器
    private var startTimePickerView: TimePickerView? = null
    // 结束时间选择器
    private var endTimePickerView: TimePickerView? = null

    /**
     * Set only by the start picker, and only for a date not before today; doPay refuses to
     * continue without it.
     */
    private var startDate: Date? = null
    private var endDate: Date? = null
    private var mRegionAdapter: PromoRegionAdapter? = null

    // 推广分类
    private var infoType = 1
    // 推广商圈个数
    private var orderNum = 1

    /**
     * Used here only to decide whether the area list must be fetched from the network.
     */
    private var regionList: List<AddressEntity>? = null

    /**
     * mPrice and mVipPrice are per-area unit prices from the chosen package; the totals are unit
     * price × orderNum, e.g. 30.0 × 3 areas = 90.0.
     */
    private var mPrice: Double? = 0.0
    private var mTotalPrice: Double? = 0.0
    private var mVipPrice: Double? = 0.0
    private var mVipTotalPrice: Double ?= 0.0

    override fun initImmersionBar() {
        super.initImmersionBar()
        mImmersionBar?.statusBarColor(R.color.white)?.statusBarDarkFont(true)?.init()
    }

    override fun getLayout(): Int {
        return R.layout.fragment_promotion_hot_plan
    }

    /**
     * The listeners are set first, then the arguments are read. Bundle.getInt returns 0 for a
     * missing key, so a bundle not built by newInstance sets infoType to 0 rather than keeping 1.
     */
    override fun onBindView(view: View, savedInstanceState: Bundle?) {
        super.onBindView(view, savedInstanceState)
        setListener()
        if (arguments != null) {
            infoType = arguments?.getInt("BUNDLE_INFO_TYPE")!!
            mPromotionInfo = arguments?.getParcelable("BUNDLE_PROMOTION_INFO")
        }

        // 推广时长
        val layoutManager = GridLayoutManager(activity, 4)
        requireView().rvDuration.addItemDecoration(SpaceItemDecoration(10, 0))
        requireView().rvDuration.layoutManager = layoutManager
        // The adapter shares the goodsInfoEntities list with the base class, so the isSelected
        // flags set in onItemClick show up directly in the grid.
        adapter = PopularizeDurationAdapter(goodsInfoEntities)
        adapter.setOnItemClickListener(this)
        requireView().rvDuration.adapter = adapter

        // 推广区域
        when (mPromotionInfo != null) {
            true -> {
                requireView().tvTitle.text = mPromotionInfo?.title
                // 查询本地缓存的商圈列表，没有则从网络获取
                regionList = GreenDaoManage.getInstance().queryAddressAll()
                // A null or empty cache triggers a fetch, and the area grid is built only after
                // that fetch succeeds; otherwise the grid is built at once.
                when (regionList == null || regionList?.size == 0) {
                    true -> {
                        queryRegionList()
                    }
                    false -> {
                        getPromotionRegion()
                    }
                }
            }
            false -> {}
        }
        // Runs whether or not mPromotionInfo is present.
        loadData()
    }

    /**
     * 查询城市商圈列表
     */
    private fun queryRegionList() {
        // Runs in the fragment's lifecycleScope, so the request is cancelled with the fragment.
        lifecycleScope.launch {
            try {
                // Reached only from the non-null branch of onBindView, which the !! depends on.
                val cityEntity =
                    StoreManageCommApi.getOpenCityDetailByCityId(mapOf("cityId" to mPromotionInfo!!.cityCode)).get()
                // A null result leaves the cache and the grid unchanged and shows no message.
                if (cityEntity != null) {
                    regionList = cityEntity
                    // 缓存入库
                    GreenDaoManage.getInstance().deleteAddressAll()
                    GreenDaoManage.getInstance().insertOrReplaceAddressList(cityEntity)
                    getPromotionRegion()
                }
            } catch (e: Exception) {
                // Cancellation is rethrown so that leaving the screen does not show the failure
                // toast.
                if (e is CancellationException) throw e
                e.printStackTrace()
                toast("获取商圈列表失败，请稍后重试")
            }

        }
    }

    /**
     * 根据推文信息获取推广商圈
     */
    private fun getPromotionRegion() {
        // Holds at most two entries: the city first, then the district, each added only if its
        // lookup finds a match.
        val data = ArrayList<PromoAdArea>()
        // 查询城市名称
        if (mPromotionInfo?.cityCode != null) {
            val city = AppUtils.queryCityByCityCode(mPromotionInfo?.cityCode)
            if (city != null) {
                data.add(PromoAdArea(city.id.toString(), city.name))
            }
        }
        if (mPromotionInfo?.regionId != null) {
            // 查询商圈名称
            val region = AppUtils.queryRegionByRegionId(mPromotionInfo?.regionId)
            if (region != null) {
                data.add(PromoAdArea(region.id.toLong().toString(), region.name))
            }
        }
        // Each call builds a new layout manager and adapter with three columns. Nested scrolling
        // is off so the grid scrolls with its parent.
        requireView().mPromoRegionRcv.layoutManager = GridLayoutManager(activity, 3)
        requireView().mPromoRegionRcv.isNestedScrollingEnabled = false
        mRegionAdapter = PromoRegionAdapter(requireActivity())
        requireView().mPromoRegionRcv.adapter = mRegionAdapter
        mRegionAdapter?.setOnRegionSelectListener(object :PromoRegionAdapter.OnRegionSelectListener{
            override fun onRegionSelect(v: View, position: Int, region: PromoAdArea) {
                // orderNum becomes the number of selected areas. Deselecting every area makes it
                // 0, and both totals then become 0.
                mRegionAdapter?.getSelectList()?.size?.let {
                    orderNum = it
                    mTotalPrice = mPrice?.times(orderNum)
                    calculatePrice()
                }
            }
        })
        mRegionAdapter?.addDatas(data)
    }

    /**
     * Single choice: every flag is cleared before the tapped item is marked. showAmount then
     * reprices using the current orderNum.
     */
    override fun onItemClick(adapter: BaseQuickAdapter<*, *>, view: View, position: Int) {
        // 选中时间，更新UI，显示总价
        for (item in goodsInfoEntities) {
            item.isSelected = false
        }
        val goodsInfoEntity = goodsInfoEntities[position]
        goodsInfoEntity.isSelected = true
        adapter.notifyDataSetChanged()
        showAmount(goodsInfoEntity)
    }

    private fun setListener() {
        requireView().llStartTime.click {
            initStartTimePickerView()
        }

        requireView().llEndTime.click {
            initEndTimePickerView()
        }

        requireView().tvPay.click {
            doPay()
        }
    }

    override fun queryGoodsInfoByPageSuccess(goodsInfoEntities: ArrayList<GoodsInfoEntity>) {
        super.queryGoodsInfoByPageSuccess(goodsInfoEntities)
        adapter.notifyDataSetChanged()
    }

    /**
     * The base implementation runs first; doPay later reads the base's goodsInfoEntity.
     */
    override fun showAmount(goodsInfoEntity: GoodsInfoEntity) {
        super.showAmount(goodsInfoEntity)
        mPrice = goodsInfoEntity?.goodsPrice
        mVipPrice = goodsInfoEntity?.vipPrice
        calculatePrice()
    }

    /**
     * orderNum starts at 1, so before any area tap the total is one area's price. For example, a
     * price of 25.5 with two areas gives 51.0. The pay button shows only the non-VIP total.
     */
    private fun calculatePrice() {
        mTotalPrice = mPrice?.times(orderNum)
        mVipTotalPrice = mVipPrice?.times(orderNum)
        requireView().tvAmount.text = "¥" + AppUtils.formatPrice(mTotalPrice.toString())
        requireView().tvVipAmount.text = "¥" + AppUtils.formatPrice(mVipTotalPrice.toString())
        requireView().tvPay.text = "实付金额/" + AppUtils.formatPrice(mTotalPrice.toString()) + "元"
    }

    /**
     * The checks run in this order: start date, then building the window, then the goods entity,
     * then at least one selected area. Each failure shows a toast and returns.
     */
    private fun doPay() {
        if (startDate == null) {
            toast("请选择开始日期")
            return
        }
        val goodsSubType = goodsInfoEntity?.goodsSubType
        // 获取结束日期
        val calendar = Calendar.getInstance()
        if (startDate != null) {
            calendar.time = startDate
        }
        if (goodsSubType != null) {
            // The end is the start plus goodsSubType days, e.g. a start 3 days ahead with
            // goodsSubType 7 ends 10 days ahead.
            calendar.add(Calendar.DAY_OF_YEAR, goodsSubType)
        }

        var format1 = ""
        var format2 = ""

        // For a start today, the window begins now and ends goodsSubType days after the picked
        // date-time.
        if (CalendarUtil.isToday(CalendarUtil.formatDateTimeWithDate(startDate, "yyyy-MM-dd HH:mm:ss"))) {
            // 开始时间是当天，则从当前时刻开始，结束时间为开始时间的n天后
            format1 = CalendarUtil.getNowDateTime()
            format2 = CalendarUtil.formatStringWithDate(calendar.time, "yyyy-MM-dd HH:mm:ss")
        } else {
            // 今日以后，则为开始日期的06:00:00 - n天后当日的06:00:00
            format1 = CalendarUtil.formatStringWithDate(startDate, "yyyy-MM-dd") + " 06:00:00"
            format2 = CalendarUtil.formatStringWithDate(calendar.time, "yyyy-MM-dd") + " 06:00:00"
        }

        if (goodsInfoEntity == null) {
            toast("商品信息不正确")
            return
        }
        val mPromoPayInfo = PromoPayInfo()
        mPromoPayInfo.goodsId = goodsInfoEntity?.goodsId
        mPromoPayInfo.payType = 1
        mPromoPayInfo.price = mTotalPrice?.toString()
        mPromoPayInfo.orderNum = orderNum
        mPromoPayInfo.infoType = infoType
        mPromoPayInfo.source = 2
        mPromoPayInfo.infoId = mPromotionInfo?.id
        mPromoPayInfo.adBeginDate = format1
        mPromoPayInfo.adEndDate = format2
        val regionIds: MutableList<String> = ArrayList()
        // The selected ids go into cityCodeList, so the list can mix the city id with district
        // ids.
        if (mRegionAdapter == null || mRegionAdapter?.getSelectList() == null || mRegionAdapter?.getSelectList()?.size!! <= 0) {
            toast("请先选择推广区域")
            return
        } else {
            val datas = mRegionAdapter?.getSelectList()
            datas?.forEach {
                regionIds.add(it.id)
            }
            mPromoPayInfo.cityCodeList = regionIds
            ARouterUtils.navigationToPromotionPay(infoType, mTotalPrice.toString(), mPromoPayInfo, 3)
        }
    }

    /**
     * 初始化开始时间选择器
     */
    private fun initStartTimePickerView() {
        // Built lazily once and then reused, so reopening the picker keeps its earlier state.
        if (startTimePickerView == null) {
            startTimePickerView = TimePickerBuilder(activity,
                OnTimeSelectListener { date, _ ->

                    if(CalendarUtil.compare(CalendarUtil.formatStringWithDate(date,
                            "yyyy-MM-dd"),CalendarUtil.getNowDate()) < 0) {
                        toast("开始日期不能小于当前日期")
                        return@OnTimeSelectListener
                    }
                    startDate = date
                    requireView().tvStartTime.text = CalendarUtil.formatDateTimeWithDate(date, "yyyy-MM-dd")
                }).build()
        }
        startTimePickerView?.show()
    }

    /**
     * 初始化结束时间选择器
     */
    private fun initEndTimePickerView() {
        // The end picker requires a start date first.
        if (startDate == null) {
            toast("请选择开始日期")
            return
        }
        if (endTimePickerView == null) {
            endTimePickerView = TimePickerBuilder(activity,
                OnTimeSelectListener { date, _ ->

                    if(date.time < startDate!!.time) {
                        toast("结束日期必须大于开始日期")
                        return@OnTimeSelectListener
                    }

                    endDate = date
                    requireView().tvEndTime.text = CalendarUtil.formatDateTimeWithDate(date, "yyyy-MM-dd")
                }).build()
        }
        endTimePickerView?.show()
    }

    companion object{
        @JvmStatic
        fun newInstance(infoType:Int, mPromotionInfo: PromotionInfo?) :PromotionPlanFragment{
            val fragment = PromotionPlanFragment()
            val bundle = Bundle()
            bundle.putInt("BUNDLE_INFO_TYPE", infoType)
            bundle.putParcelable("BUNDLE_PROMOTION_INFO", mPromotionInfo)
            fragment.arguments = bundle
            return fragment
        }
    }
}
