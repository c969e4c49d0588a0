/*
 * Shows a statistics screen with three summary labels (consumption, impressions, clicks) above a
 * line chart, filtered by a time range and a platform picked from two popups. The fields type,
 * timeIndex and platformType, plus category from the launch extras, go into the request bodies of
 * both the counts call and the chart call. Every filter change rewrites one field and then calls
 * refresgStatNum and loadData, so the labels and the chart always use the same filters.
 * createChartEntry encodes each point's x as an hour number for today or yesterday and as epoch
 * seconds for longer ranges, and the x-axis formatter reads timeIndex to decode it the same way.
 * The activity also acts as the chart's gesture listener so that parent views don't take over
 * horizontal drags on the chart.
 */
package com.gardavia.plz.agent.user.ui.storeManage.common

import android.app.Activity
import android.graphics.Color
import android.graphics.DashPathEffect
import android.os.Bundle
import android.view.MotionEvent
import android.view.View

import androidx.core.content.ContextCompat
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.github.mikephil.charting.components.LimitLine
import com.github.mikephil.charting.components.LimitLine.LimitLabelPosition
import com.github.mikephil.charting.components.XAxis.XAxisPosition
import com.github.mikephil.charting.data.Entry
import com.github.mikephil.charting.data.LineData
import com.github.mikephil.charting.data.LineDataSet
import com.github.mikephil.charting.formatter.IFillFormatter
import com.github.mikephil.charting.formatter.ValueFormatter
import com.github.mikephil.charting.highlight.Highlight
import com.github.mikephil.charting.interfaces.datasets.ILineDataSet
import com.github.mikephil.charting.listener.ChartTouchListener
import com.github.mikephil.charting.listener.OnChartGestureListener
import com.github.mikephil.charting.listener.OnChartValueSelectedListener
import com.github.mikephil.charting.utils.Utils
import com.zenletor.core.common.ParamsException
import com.zenletor.core.ext.click
import com.zenletor.core.ext.color
import com.zenletor.core.ext.drawable
import com.zenletor.core.ext.showLoadSuccess
import com.zenletor.core.ext.showLoading
import com.zenletor.core.ext.toast
import com.zenletor.core.ext.visible
import com.zenletor.core.ext.wrap
import com.zenletor.core.http.get
import com.zenletor.core.ui.base.BaseActivity
import com.zenletor.core.widget.TitleBar
import com.gardavia.plz.agent.common.entity.user.UserInfoEntity
import com.gardavia.plz.agent.common.util.CalendarUtil
import com.gardavia.plz.agent.common.util.SharedPreferenceManager
import com.gardavia.plz.agent.common.widget.chart.MyMarkerView
import com.gardavia.plz.agent.user.R
import com.gardavia.plz.agent.user.adapter.filter.FilterAdapter
import com.gardavia.plz.agent.user.adapter.storeManage.ChartLabelAdapter
import com.gardavia.plz.agent.user.entity.storeManage.ChartDataEntity
import com.gardavia.plz.agent.user.entity.storeManage.ChartLabelEntity
import com.gardavia.plz.agent.user.entity.storeManage.StoreManageChartEntity
import com.gardavia.plz.agent.user.network.api.StoreManageCommApi

import java.util.Calendar

import kotlinx.android.synthetic.main.activity_store_manage_chart.*
import kotlinx.coroutines.launch

import razerdp.basepopup.BasePopupWindow

/**
 * Implements both chart listener interfaces so that initChart can register this activity itself;
 * only the gesture start and end callbacks do any work.
 */
class StoreManageChartActivity : BaseActivity(), OnChartValueSelectedListener, OnChartGestureListener {

    /**
     * 类型（1-消费；2-展现；3-点击）
     */
    private var type = 1

    /**
     * Sent as infoType in both requests and overwritten in onBindView from the
     * BUNDLE_LINK_CATEGORY extra, which Bundle.getInt reads as 0 when the key is absent.
     */
    private var category = 1

    /**
     * Only userId is read from it, in the chart request body; onBindView throws before any request
     * when no user info is stored.
     */
    private var userInfoEntity: UserInfoEntity? = null

    /**
     * 1今日;2昨日;3本周;4上周;5本月;6上月
     */
    private var timeIndex = 1

    /**
     * Tints the status bar white to match the title bar view.
     */
    override fun initImmersionBar() {
        super.initImmersionBar()
        setStatusBar(R.color.white, R.id.titleBar, true)
    }

    override fun getLayout(): Int = R.layout.activity_store_manage_chart

    /**
     * The order matters: the user is read first so a missing user stops setup, the label list
     * exists before initLabels can run, and the chart is configured before loadData can feed it.
     * With no extras, no request is sent and the chart keeps its no-data text.
     */
    override fun onBindView(savedInstanceState: Bundle?) {
        findViewById<TitleBar>(R.id.titleBar)?.apply {
            visible()
            centerTextView?.text = "数据汇总报表"
            // The back button only acts when the view's context is an Activity, and then delegates
            // to that activity's onBackPressed.
            leftImageButton?.click { v ->
                if (v.context is Activity) {
                    (v.context as? Activity)?.onBackPressed()
                }
            }
        }

        // A missing stored user aborts the whole binding with ParamsException, so later code can
        // use userInfoEntity.
        userInfoEntity = SharedPreferenceManager.getInstance().getUserInfo(currentActivity) ?: throw ParamsException("")

        // Starts on consumption and today, which matches the first label that initLabels selects
        // and the default texts of the filter rows.
        type = 1
        timeIndex = 1
        chartLabelEntityList = arrayListOf()
        initChart()
        setListener()

        intent?.extras?.apply {
            category = this.getInt("BUNDLE_LINK_CATEGORY")
            // Counts and chart are requested independently; both read the same fields set just
            // above.
            refresgStatNum()
            loadData()
        }
    }

    /**
     * Each filter row opens its own popup; the popup closes the other one first.
     */
    private fun setListener() {
        llTime.click {
            initTimePop()
        }
        llData.click {
            initDataPop()
        }
    }

    /**
     * 刷新消耗、展示、点击
     */
    private fun refresgStatNum() {
        // launchWhenResumed holds the block until the activity is resumed, so the counts request
        // waits for the screen to be visible; any exception leaves the current labels unchanged.
        lifecycleScope.launchWhenResumed {
            try {
                val params = hashMapOf<String, Any>().apply {
                    put("timeIndex", timeIndex)
                    put("type", type)
                    // Platform 0 (summary) leaves the platformType key out of the body rather than
                    // sending 0.
                    if (platformType != 0){
                        put("platformType", platformType)
                    }
                    put("infoType", category)
                }
                // All filters travel in the request body; the query map is empty.
                StoreManageCommApi.getChartDataNum(
                    params = emptyMap(), body = params
                ).get<StoreManageChartEntity.Count>()?.apply {
                    // Labels are rebuilt only when all three counts are non-null; if any is
                    // missing, the previous labels stay as they were.
                    consumption?.let {
                        showTimes?.let {
                            clickTimes?.let {
                                initLabels(this.consumption ?: "", this.showTimes ?: "", this.clickTimes ?: "")
                            }
                        }
                    }
                }
            } catch (e: Exception) {
            }
        }
    }

    /**
     * 平台：0-汇总；1-电脑；2-APP
     */
    private var platformType = 0


    /**
     * Unlike refresgStatNum, this uses plain launch, so it starts at once. finally always clears
     * the loading state, even after an error.
     */
    private fun loadData() {
        lifecycleScope.launch {
            try {
                showLoading()
                // Clears the chart before the request so points from the previous filter don't
                // stay visible while loading or after a failure.
                setChartData(emptyList())
                val params = hashMapOf<String, Any>().apply {
                    put("type", type)
                    put("timeIndex", timeIndex)
                    put("infoType", category)
                    if (platformType != 0){
                        put("platformType", platformType)
                    }
                    put("userId", "${userInfoEntity?.userId}")
                }
                StoreManageCommApi.getChartData(
                    params = emptyMap(), body = params
                ).get<StoreManageChartEntity>()?.apply {
                    // mapNotNull drops items lacking Hour or count; a null list leaves the chart
                    // empty from the clear above.
                    list?.let {
                        setChartData(it.mapNotNull { i ->
                            val chartDate = i.Hour ?: return@mapNotNull null
                            i.count?.let { j ->
                                createChartEntry(chartDate, j)
                            }
                        })
                    }
                }
            } catch (e: Exception) {
                e.printStackTrace()
                // Any failure, including a count that doesn't parse in createChartEntry, ends up
                // here as a toast.
                toast(e.wrap().message)
            } finally {
                showLoadSuccess()
            }
        }
    }

    /**
     * For today or yesterday, chartDate is an hour such as "14": it is joined with the date from
     * CalendarUtil and parsed with HH:mm, and x becomes 14f. For the other ranges, chartDate is
     * month-day such as "03-15": the current year is prepended, and x becomes the parsed date's
     * epoch seconds. At values near 1.7e9, a float keeps seconds only in steps of 128, which is
     * coarse but fine for points that are whole days.
     */
    private fun createChartEntry(chartDate: String, chartData: String): Entry {
        val d1 = when (timeIndex) {
            1 -> CalendarUtil.transformStringToCalendar("${CalendarUtil.getNowDate()} $chartDate:00", "yyyy-MM-dd HH:mm").time
            2 -> CalendarUtil.transformStringToCalendar("${CalendarUtil.getYesterdayDate()} $chartDate:00", "yyyy-MM-dd HH:mm").time
            else -> CalendarUtil.transformStringToCalendar("${CalendarUtil.getYear()}-$chartDate", "yyyy-MM-dd").time
        }
        // This timestamp only feeds the description text that is attached to the entry.
        val formatTime = CalendarUtil.formatDateTimeWithDate(d1, "yyyy-MM-dd HH:mm:ss")
        // type selects the caption prefix. chartData.toFloat throws NumberFormatException on
        // non-numeric text, which aborts the whole load in loadData. This class only ever sets
        // type to 1 through 3.
        val (value, description) = when (type) {
            1 -> {
                val temp = chartData.toFloat()
                temp to "消费：¥$temp\n$formatTime"
            }
            2 -> {
                val temp = chartData.toFloat()
                temp to "展现：$temp\n$formatTime"
            }
            3 -> {
                val temp = chartData.toFloat()
                temp to "点击：$temp\n$formatTime"
            }
            else -> {
                0f to ""
            }
        }
        // Dividing by 1000 gives seconds, and the x-axis formatter multiplies by 1000 again to
        // format the date. The description is stored as the Entry's data object.
        val entry = when (timeIndex) {
            1, 2 -> Entry(chartDate.toFloat(), value, description)
            else -> Entry(d1.time.toFloat() / 1000, value, description)
        }
        return entry
    }

    /**
     * 刷新图表
     */
    private fun refreshChartData(homeChartDataEntity: ChartDataEntity) {
        // date and data are paired by index and date drives the loop, so data must be at least as
        // long. A null element throws through !!.
        if (homeChartDataEntity.data == null || homeChartDataEntity.date == null) {
            setChartData(emptyList())
            return
        }
        val arraylist : ArrayList<Entry> = arrayListOf()
        for (index in 0 until homeChartDataEntity.date.size){
            //数据
            val createChartEntry = createChartEntry(homeChartDataEntity.date[index]!!, homeChartDataEntity.data[index]!!)
            arraylist.add(createChartEntry)
        }
        setChartData(arraylist)
    }

    /**
     * The first call builds the grid, the click handler and the selection of label 0. Later calls
     * reuse the adapter, refresh it and reselect the label that matches type, so the highlight
     * follows the current type after each reload.
     */
    private fun initLabels(cost: String, promotion: String, click: String) {
        // The list is refilled in place rather than replaced, then the adapter is refreshed below.
        chartLabelEntityList?.clear()
        chartLabelEntityList?.add(ChartLabelEntity("消费", "¥$cost"))
        chartLabelEntityList?.add(ChartLabelEntity("展现", promotion))
        chartLabelEntityList?.add(ChartLabelEntity("点击", click))
        if (rvLabel.adapter == null) {
            // The grid has four columns and three labels, so one slot stays empty.
            val layoutManager = GridLayoutManager(this, 4)
            rvLabel.layoutManager = layoutManager
            rvLabel.isNestedScrollingEnabled = false
            chartLabelAdapter = ChartLabelAdapter(chartLabelEntityList)
            rvLabel.adapter = chartLabelAdapter
            // Tapping the label that is already selected is ignored, so it triggers no duplicate
            // requests; other positions map to type = position + 1.
            chartLabelAdapter?.setOnItemClickListener { adapter, view, position ->
                if (chartLabelAdapter?.selected == position) return@setOnItemClickListener
                when (position) {
                    0 -> {
                        type = 1
                    }
                    1 -> {
                        type = 2
                    }
                    2 -> {
                        type = 3
                    }
                }
                // The highlight is set before the reloads so it changes immediately; initLabels
                // sets it again from type when the counts arrive.
                chartLabelAdapter?.setSelection(position)
                /** 统计数据-汇总信息 */
                refresgStatNum()
                loadData()
            }
            chartLabelAdapter?.setSelection(0)
        } else {
            chartLabelAdapter?.notifyDataSetChanged()
            when (type) {
                1 -> {
                    chartLabelAdapter?.setSelection(0)
                }
                2 -> {
                    chartLabelAdapter?.setSelection(1)
                }
                3 -> {
                    chartLabelAdapter?.setSelection(2)
                }
            }
        }
    }

    private var chartLabelAdapter: ChartLabelAdapter? = null
    private var chartLabelEntityList: ArrayList<ChartLabelEntity>? = null

    private var timePop: BasePopupWindow? = null
    private var dataPop: BasePopupWindow? = null

    /**
     * Closing the other popup first means only one filter list is open at a time. The popup and
     * its list are built once and reused; every call re-shows it and swaps the arrow to the opened
     * icon and highlight color, which the dismiss listener restores.
     */
    private fun initTimePop() {
        if (dataPop != null && dataPop?.isShowing == true) {
            dataPop?.dismiss()
        }
        if (timePop == null) {
            timePop = object : BasePopupWindow(this) {
                init { setContentView(createPopupById(R.layout.popup_choose_filter)) }
            }
            timePop?.apply {
                setBackgroundColor(color(R.color.color_1F000000))
            }
            val rvFilter = timePop?.findViewById<RecyclerView>(R.id.rvFilter)
            val dataList = mutableListOf<String>().apply {
                add("今日")
                add("昨日")
                add("本周")
                add("上周")
                add("本月")
                add("上月")
            }
            rvFilter?.layoutManager = LinearLayoutManager(this)
            val adapter = FilterAdapter(dataList)
            // List order matches the timeIndex codes: for example, tapping "上周" at position 3 sets
            // timeIndex 4. Picking the current entry still reloads.
            adapter.setOnItemClickListener { _, _, position ->
                timeIndex = position + 1
                tvTime.text = dataList[position]
                timePop?.dismiss()
                refresgStatNum()
                loadData()
            }
            rvFilter?.adapter = adapter
            timePop?.setOnDismissListener(object : BasePopupWindow.OnDismissListener() {
                override fun onDismiss() {
                    // The dismiss listener runs for both an item tap and an outside tap, so the
                    // row always returns to its closed look.
                    val drawable = window.decorView.drawable(R.mipmap.ic_mall_manage_closed)!!
                    drawable.setBounds(0, 0, drawable.intrinsicWidth, drawable.intrinsicHeight)
                    tvTime.setCompoundDrawables(null, null, drawable, null)
                    tvTime.setTextColor(color(R.color.c3))
                }
            })
        }
        val dw = window.decorView.drawable(R.mipmap.ic_mall_manage_opened)!!
        dw.setBounds(0, 0, dw.intrinsicWidth, dw.intrinsicHeight)
        tvTime.setCompoundDrawables(null, null, dw, null)
        tvTime.setTextColor(color(R.color.e11712))
        timePop?.showPopupWindow(llMenuView)
    }

    /**
     * Mirrors initTimePop for the platform list: it closes the time popup first, builds this popup
     * once and toggles the row's arrow and color.
     */
    private fun initDataPop() {
        if (timePop != null && timePop?.isShowing == true) {
            timePop?.dismiss()
        }
        if (dataPop == null) {
            dataPop = object : BasePopupWindow(this) {
                init { setContentView(createPopupById(R.layout.popup_choose_filter)) }
            }
            dataPop?.apply {
                setBackgroundColor(color(R.color.color_1F000000))
            }
            val rvFilter = dataPop?.findViewById<RecyclerView>(R.id.rvFilter)
            val dataList = mutableListOf<String>().apply {
                add("汇总")
                add("电脑")
                add("APP")
            }
            rvFilter?.layoutManager = LinearLayoutManager(this)
            val adapter = FilterAdapter(dataList)
            // Position maps directly to the platform code, so "汇总" at position 0 gives 0, which
            // leaves the key out of both requests.
            adapter.setOnItemClickListener { _, _, position ->
                platformType = position
                tvData.text = dataList[position]
                dataPop?.dismiss()
                // Both the counts in the labels and the chart are reloaded for the new platform.
                refresgStatNum()
                loadData()
            }
            rvFilter?.adapter = adapter
            dataPop?.setOnDismissListener(object : BasePopupWindow.OnDismissListener() {
                override fun onDismiss() {
                    val drawable = window.decorView.drawable(R.mipmap.ic_mall_manage_closed)!!
                    drawable.setBounds(0, 0, drawable.intrinsicWidth, drawable.intrinsicHeight)
                    tvData.setCompoundDrawables(null, null, drawable, null)
                    tvData.setTextColor(color(R.color.c3))
                }
            })
        }
        val dw = window.decorView.drawable(R.mipmap.ic_mall_manage_opened)!!
        dw.setBounds(0, 0, dw.intrinsicWidth, dw.intrinsicHeight)
        tvData.setCompoundDrawables(null, null, dw, null)
        tvData.setTextColor(color(R.color.e11712))
        dataPop?.showPopupWindow(llMenuView)
    }

    /**
     * Only horizontal drag is allowed, with scaling off and no vertical drag. The left axis is
     * hidden but still provides the zero baseline that the fill reads in setChartData.
     */
    private fun initChart() {
        lineChart.setBackgroundColor(Color.WHITE)
        lineChart.description.isEnabled = false
        lineChart.setTouchEnabled(true)
        lineChart.setOnChartValueSelectedListener(this)
        lineChart.onChartGestureListener = this
        lineChart.setDrawGridBackground(false)
        lineChart.setNoDataText("暂无统计数据")
        // The marker is bound to the chart, which lets it draw for the highlighted entry; each
        // entry carries its caption as its data object.
        val mv = MyMarkerView(currentActivity, R.layout.custom_marker_view)
        mv.setChartView(lineChart)
        lineChart.marker = mv
        lineChart.setPinchZoom(true)
        lineChart.isDragXEnabled = true
        lineChart.isDragYEnabled = false
        lineChart.isDragDecelerationEnabled = true
        lineChart.setScaleEnabled(false)
        val l = lineChart.legend
        l.isEnabled = false
        val xAxis = lineChart.xAxis
        xAxis.setAxisLineColor(color(R.color.c))
        xAxis.setDrawGridLines(false)
        xAxis.position = XAxisPosition.BOTTOM
        xAxis.textSize = 10f
        xAxis.textColor = color(R.color.c)
        //间隔
        xAxis.granularity = 1f
        xAxis.valueFormatter = object : ValueFormatter() {
            override fun getFormattedValue(value: Float): String {
                // Must decode x the same way createChartEntry encoded it. An hour of 7 becomes
                // "07:00"; for longer ranges, seconds are turned back into milliseconds and shown
                // as month-day.
                return when (timeIndex) {
                    1, 2 -> {
                        val time = value.toInt()
                        if (time < 10) {
                            "0$time:00"
                        } else {
                            "$time:00"
                        }
                    }
                    else -> {
                        val calendar = Calendar.getInstance()
                        calendar.timeInMillis = value.toLong() * 1000
                        return CalendarUtil.formatDateTimeWithDate(calendar.time, "MM-dd")
                    }
                }
            }
        }
        val leftAxis = lineChart.axisLeft
        leftAxis.setAxisLineColor(color(R.color.c))
        val rightAxis = lineChart.axisRight
        rightAxis.isEnabled = false
        leftAxis.setDrawGridLines(false)
        leftAxis.textSize = 10f
        leftAxis.textColor = color(R.color.c)
        // A minimum of 0 anchors the axis at zero; the fill formatter returns this value as the
        // fill's lower edge.
        leftAxis.axisMinimum = 0f
        leftAxis.isEnabled = false
        val ll1 = LimitLine(9f, "Index 10")
        ll1.lineWidth = 4f
        ll1.lineColor = color((R.color.c))
        ll1.enableDashedLine(10f, 10f, 0f)
        ll1.labelPosition = LimitLabelPosition.RIGHT_BOTTOM
        ll1.textSize = 10f
        ll1.textColor = color(R.color.c)
        leftAxis.setDrawLimitLinesBehindData(true)
        xAxis.setDrawLimitLinesBehindData(true)
    }

    /**
     * An empty list sets data to null, so the chart shows its no-data text. Otherwise the first
     * dataset is updated in place, or created with styling on first use. Because loadData clears
     * the chart first, each load goes through the create branch and replays the 500 ms X
     * animation.
     */
    private fun setChartData(values: List<Entry>) {
        if (values.isEmpty()) {
            lineChart.data = null
            lineChart.invalidate()
            return
        }

        if (lineChart.data != null && lineChart.data.dataSetCount > 0) {
            val set1 = lineChart.data.getDataSetByIndex(0) as LineDataSet
            set1.values = values
            set1.notifyDataSetChanged()
            lineChart.data.notifyDataChanged()
            lineChart.notifyDataSetChanged()
        } else {
            // create a dataset
            val set1 = LineDataSet(values, "DataSet 1")
            set1.setDrawIcons(false)
            set1.color = color(R.color.f04f4a)
            set1.setCircleColor(Color.BLACK)
            set1.setDrawCircles(false)
            set1.mode = LineDataSet.Mode.HORIZONTAL_BEZIER
            set1.lineWidth = 1.5f
            set1.circleRadius = 3f
            set1.setDrawCircleHole(false)
            set1.formLineWidth = 1f
            set1.formLineDashEffect = DashPathEffect(floatArrayOf(10f, 5f), 0f)
            set1.formSize = 15f
            set1.valueTextSize = 9f
            set1.enableDashedHighlightLine(10f, 5f, 0f)
            set1.highLightColor = color(R.color.f04f4a)
            set1.setDrawFilled(true)
            // The area under the line is filled down to the left axis minimum, which is 0.
            set1.fillFormatter = IFillFormatter { dataSet, dataProvider -> lineChart.axisLeft.axisMinimum }
            // Below API level 18 the gradient drawable isn't used, and a plain black fill is set
            // instead.
            if (Utils.getSDKInt() >= 18) {
                // fill drawable only supported on api level 18 and above
                val drawable = ContextCompat.getDrawable(currentActivity, R.drawable.fade_red)
                set1.fillDrawable = drawable
            } else {
                set1.fillColor = Color.BLACK
            }
            val dataSets = ArrayList<ILineDataSet>()
            dataSets.add(set1) // add the data sets

            // create a data object with the data sets
            val data = LineData(dataSets)
            data.setDrawValues(false)
            lineChart.data = data
            lineChart.animateX(500)
        }

        // setLabelCount with force true spreads the labels evenly between the minimum and maximum
        // x, so they need not land on data points: 8 labels for day ranges, 7 for week ranges and
        // 6 for month ranges.
        when (timeIndex) {
            1, 2 -> {
                lineChart.xAxis.setLabelCount(8, true)
            }
            3, 4 -> {
                lineChart.xAxis.setLabelCount(7, true)
            }
            5, 6 -> {
                lineChart.xAxis.setLabelCount(6, true)
            }
        }
        lineChart.invalidate()
    }

    /**
     * Stops parent views from intercepting touches while a chart gesture is in progress, so
     * horizontal drags stay with the chart.
     */
    override fun onChartGestureStart(me: MotionEvent, lastPerformedGesture: ChartTouchListener.ChartGesture) {
        lineChart.requestDisallowInterceptTouchEvent(true)
    }

    override fun onChartGestureEnd(me: MotionEvent, lastPerformedGesture: ChartTouchListener.ChartGesture) {
        // un-highlight values after the gesture is finished and no single-tap
        if (lastPerformedGesture != ChartTouchListener.ChartGesture.SINGLE_TAP) lineChart.highlightValues(null)
        // Hands touch interception back to the parents once the gesture ends.
        lineChart.requestDisallowInterceptTouchEvent(false)
    }

    /**
     * The remaining chart callbacks are required by the two interfaces but do nothing here.
     */
    override fun onChartLongPressed(me: MotionEvent) {}
    override fun onChartDoubleTapped(me: MotionEvent) {}
    override fun onChartSingleTapped(me: MotionEvent) {}
    override fun onChartFling(me1: MotionEvent, me2: MotionEvent, velocityX: Float, velocityY: Float) {}
    override fun onChartScale(me: MotionEvent, scaleX: Float, scaleY: Float) {}
    override fun onChartTranslate(me: MotionEvent, dX: Float, dY: Float) {}
    override fun onValueSelected(e: Entry, h: Highlight) {}
    override fun onNothingSelected() {}
}
