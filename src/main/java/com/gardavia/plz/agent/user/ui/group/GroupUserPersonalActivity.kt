/*
 * Shows one group member's profile and activity for a chosen time range, with an hourly or daily
 * line chart. onBindView sets up the listeners and the chart and sets timeIndex to 1. It then
 * starts two coroutine chains on lifecycleScope. The first loads group info and then the
 * last-login data. The second loads the chart points, then the stat counters, then the last-login
 * data again. The timeIndex field is the range selector: the chips, the bottom-sheet list and the
 * date picker each write it before calling getUserChartList, and the axis formatter,
 * createChartEntry and setChartData read it when they run. The chart's single dataset is created
 * on the first non-empty load and refilled in place after that.
 */
package com.gardavia.plz.agent.user.ui.group

import android.app.Activity
import android.graphics.Color
import android.graphics.DashPathEffect
import android.os.Bundle
import android.util.Log
import android.view.MotionEvent
import android.view.View
import androidx.core.content.ContextCompat
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.bigkoo.pickerview.builder.TimePickerBuilder
import com.bigkoo.pickerview.listener.OnTimeSelectListener
import com.bigkoo.pickerview.view.TimePickerView
import com.bumptech.glide.Glide
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.listener.OnItemClickListener
import com.github.mikephil.charting.components.LimitLine
import com.github.mikephil.charting.components.XAxis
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
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.gyf.immersionbar.ImmersionBar
import com.zenletor.core.ext.*
import com.zenletor.core.http.*
import com.zenletor.core.http.exception.ExceptionEngine
import com.gardavia.plz.agent.common.adapter.BottomSheetAdapter
import com.gardavia.plz.agent.common.entity.common.CommonChartDataEntity
import com.gardavia.plz.agent.common.ui.CommonBaseDbActivity
import com.gardavia.plz.agent.common.util.CalendarUtil
import com.gardavia.plz.agent.common.widget.chart.MyMarkerView
import com.gardavia.plz.agent.user.R
import com.gardavia.plz.agent.user.adapter.storeManage.ChartLabelAdapter
import com.gardavia.plz.agent.user.databinding.ActivityGroupManageGroupUserPersonalBinding
import com.gardavia.plz.agent.user.entity.group.AgentOtherData
import com.gardavia.plz.agent.user.entity.group.GroupUserEntity
import com.gardavia.plz.agent.user.entity.group.UserStatData
import com.gardavia.plz.agent.user.entity.storeManage.ChartLabelEntity
import com.gardavia.plz.agent.user.network.api.UserCommApi
import de.hdodenhof.circleimageview.CircleImageView
import java.util.Calendar
import kotlinx.android.synthetic.main.activity_group_manage_group_user_personal.*
import kotlinx.coroutines.launch

/**
 * Registered as both the chart's value-selection listener and its gesture listener; only the
 * gesture start and end callbacks have bodies.
 */
class GroupUserPersonalActivity : CommonBaseDbActivity<ActivityGroupManageGroupUserPersonalBinding>(), OnChartValueSelectedListener, OnChartGestureListener {

    @JvmField
    var userId: String? = null

    /**
     * Set from the BUNDLE_GROUP_NAME extra by the router injector; shown both in the header and as
     * the company line of the group info.
     */
    @JvmField
    var companyName: String? = null

    /**
     * Member whose avatar, name and userId are used; when null the header stays blank and every
     * request goes out without a userId.
     */
    @JvmField
    var mGroupUserInfo: GroupUserEntity? = null

    /**
     * Chooses the caption in createChartEntry: 1 consumption, 2 display, 3 click; any other value
     * leaves each point at 0 with an empty caption.
     */
    private var type: Int=0
    /**
     * Range code: the tvToday chip sets 1, tvYesterday 2, tvWeek 4, the bottom-sheet list 1 to 6
     * (position + 1) and the date picker 99. Codes 1 and 2, plus 99 in the axis formatter, are
     * handled as hourly data; the rest as dated points.
     */
    private var timeIndex = 99

    /**
     * Built lazily on first open and reused afterwards; dialogBehavior is taken from this dialog's
     * sheet.
     */
    private var timeIndexDialog: BottomSheetDialog? = null
    private var dialogBehavior: BottomSheetBehavior<*>? = null

    private var timePickerView: TimePickerView? = null
    private var chartLabelEntityList: java.util.ArrayList<ChartLabelEntity>? = null
    private var chartLabelAdapter: ChartLabelAdapter? = null

    /**
     * Only assigned here, so getUserChartList always sends 2; getUserStatNum writes a literal 2
     * instead of reading it.
     */
    private var platformType = 2

    private var mUserStatNum: UserStatData? = null

    private var mAgentOther: AgentOtherData? = null

    /**
     * Picked date as yyyy-MM-dd, shown in tvTimeIndex; chip taps reset it to empty.
     */
    private var selectedDate: String? = null

    override fun getLayout(): Int {
        return R.layout.activity_group_manage_group_user_personal
    }

    override fun initImmersionBar() {
        // reset() drops any earlier bar settings for this activity before the new configuration
        // below is applied.
        ImmersionBar.with(this).reset()
        ImmersionBar.with(this).fitsSystemWindows(true).statusBarColor(R.color.f07a77)
            .autoDarkModeEnable(true, 0.2f)
            .autoNavigationBarDarkModeEnable(true, 0.2f)
            .keyboardEnable(true)
            .init()
    }

    /**
     * Order matters: setListener and initChart run before any data arrives, and timeIndex is set
     * to 1 before getUserChartList, so the first request and the axis labels both use the hourly
     * code 1.
     */
    override fun onBindView(savedInstanceState: Bundle?) {
        titleBar?.let { bar ->
            bar.visible()
            bar.centerTextView?.text = ""
            // The back button goes through onBackPressed of the Activity hosting the view; if the
            // context is not an Activity, nothing happens.
            bar.leftImageButton?.click {
                (it.context as? Activity)?.onBackPressed()
            }
        }
        setListener()

        initChart()

        type=1
        timeIndex = 1
        selectedDate = ""

        chartLabelEntityList = java.util.ArrayList()
        // Header fields are filled only when the injected member exists; a null companyName shows
        // as empty text.
        if (mGroupUserInfo != null) {
            mContext?.let {
                Glide.with(it)
                    .load(mGroupUserInfo?.avatar)
                    .into(ivAvatar as CircleImageView)
            }
            tvName.text = mGroupUserInfo?.userName
            tvCompanyName.text = companyName
        }

        // The two loads run concurrently. getUserGroupInfo always ends in getAgentOther, and the
        // chart chain does too when its response is non-null, so the last-login request can be
        // sent twice.
        getUserGroupInfo()

        getUserChartList()
    }

    /**
     * Fetches the series for the current timeIndex and member, turns each usable item into an
     * Entry and draws them. Only a non-null response moves on to getUserStatNum. Any exception,
     * including a non-numeric value inside createChartEntry, ends in a toast and skips the stat
     * load.
     */
    private fun getUserChartList() {
        lifecycleScope.launch {
            try {
                val params = HashMap<String, Any?>()
                params["type"] = 1
                params["timeIndex"] = timeIndex

                if (platformType != 0) {
                    params["platformType"] = platformType
                }
                mGroupUserInfo?.userId?.let {
                    params["userId"] = it
                }

                // A null result from get() skips both the chart update and getUserStatNum.
                UserCommApi.getUserChartData(emptyMap(), params).get()?.let {
                    // A null list leaves the previous curve on screen, while an empty list clears
                    // it through setChartData.
                    it.list?.let {
                        Log.i("TAG", "listChart:" + it)
                        val list = java.util.ArrayList<Entry>()
                        for (item in it) {
                            // Items missing Hour or count are dropped rather than plotted as zero.
                            // Example in range 1: Hour 9 with count "12.5" becomes an Entry at x
                            // 9, y 12.5.
                            val count = if (item.Hour == null) null else {
                                val count = item.count
                                if (count == null) null else {
                                    createChartEntry(
                                        count,
                                        item.Hour.toString()
                                    )
                                }
                            }
                            count?.let {
                                list.add(it)
                            }
                        }
                        setChartData(list)
                    }
                    getUserStatNum()
                }
            } catch (e: Exception) {
                toast(ExceptionEngine.processException(e).msg)
            }
        }
    }

    /**
     * 获取用户数据统计数值
     */
    private fun getUserStatNum() {
        lifecycleScope.launch {
            try {
                val params = HashMap<String, Any?>()
                // Code 99 comes from the date picker; this request leaves timeIndex out for it
                // instead of sending 99.
                if (timeIndex != 99) {
                    params["timeIndex"] = timeIndex
                }
                params["platformType"] = 2
                // The member shown here, as in getUserChartList.
                mGroupUserInfo?.userId?.let { params["userId"] = it }
                // A null result sets every counter text to null, which the TextViews show as
                // empty.
                mUserStatNum = UserCommApi.getUserDataStatNum(emptyMap(), params).get()
                tvPublishNum.text = mUserStatNum?.publishCnt
                tvClickNums.text = mUserStatNum?.clickTimes
                tvShowNums.text = mUserStatNum?.showTimes
                tvChatNums.text = mUserStatNum?.chatCnt
                tvConsumeNums.text = mUserStatNum?.consumption
            } catch (e: Exception) {
                toast(e.wrap().message)
            } finally {
                getAgentOther()
            }
        }
    }

    /**
     * 获取代理商最近登录时间
     */
    private fun getAgentOther() {
        lifecycleScope.launch {
            try {
                val params = HashMap<String, Any>()
                // The member shown here, as in getUserChartList.
                mGroupUserInfo?.userId?.let { params["userId"] = it }
                // The login time changes only on a non-null result; a failure keeps the earlier
                // text.
                UserCommApi.getAgentOtherData(params).get()?.let {
                    mAgentOther = it
                    tvLastLoginTime.text = mAgentOther?.lastLoginTime
                }
            } catch (e: Exception) {
                toast(e.wrap().message)
            }
        }
    }

    /**
     * 查询当前分组信息
     */
    private fun getUserGroupInfo() {
        lifecycleScope.launch {
            try {
                // Takes no member id. Only the first element of the result is shown; an
                // unsuccessful or empty result leaves these fields as laid out.
                val resp = UserCommApi.getUserGroupInfo()
                if (resp.isSuccessful) {
                    resp.result?.let {
                        if (it.isNotEmpty()){
                            val userGroupInfo = it.get(0)
                            // tvCompany shows the injected companyName, not a value from this
                            // response.
                            tvCompany.text = companyName
                            tvDepartment.text = userGroupInfo.groupName
                            tvPosition.text = userGroupInfo.roleName
                        }
                    }
                }
            } catch (e: Exception) {
                toast(e.wrap().message)
            } finally {
                getAgentOther()
            }
        }
    }

    /**
     * Each chip handler first resets all three chips to the neutral colors and then highlights
     * itself, so exactly one chip looks selected. The date and bottom-sheet pickers do not touch
     * the chips.
     */
    private fun setListener() {
        tvToday.click {
            resetTimeIndex()
            timeIndex = 1
            selectedDate = ""
            tvToday.setSolid(color(R.color.color_F05650))
            tvToday.setTextColor(color(R.color.white))
            getUserChartList()
        }
        tvYesterday.click {
            resetTimeIndex()
            timeIndex = 2
            selectedDate = ""
            tvYesterday.setSolid(color(R.color.color_F05650))
            tvYesterday.setTextColor(color(R.color.white))
            getUserChartList()
        }
        tvWeek.click {
            resetTimeIndex()
            // The week chip uses code 4, the same code the bottom-sheet list gives its fourth
            // entry (position 3).
            timeIndex = 4
            selectedDate = ""
            tvWeek.setSolid(color(R.color.color_F05650))
            tvWeek.setTextColor(color(R.color.white))
            getUserChartList()
        }
        ivDate.click {
            initTimePickerView()
        }
        llTimeIndex.click {
            initTimeIndexPickerView()
        }
    }

    private fun loadChartData(isShowLoading: Boolean = false) {
        if (isShowLoading) {
            showLoading()
        }
        getUserChartList()
    }

    /**
     * Only restores colors; it leaves timeIndex unchanged, so callers set it afterwards.
     */
    private fun resetTimeIndex() {
        tvToday.setSolid(color(R.color.color_F5F5F5))
        tvYesterday.setSolid(color(R.color.color_F5F5F5))
        tvWeek.setSolid(color(R.color.color_F5F5F5))
        tvToday.setTextColor(color(R.color.c3))
        tvYesterday.setTextColor(color(R.color.c3))
        tvWeek.setTextColor(color(R.color.c3))
    }

    /**
     * 初始化折线图
     */
    private fun initChart() {
        // Runs once; later loads only swap data, so these settings persist across ranges. The
        // formatter below reads timeIndex when labels are drawn, not the value present at setup.
        lineChart.setBackgroundColor(Color.WHITE)

        val description = lineChart.description
        description.isEnabled = false
        lineChart.setTouchEnabled(true)

        // 设置选中值监听
        lineChart.setOnChartValueSelectedListener(this)
        // 设置点击监听事件
        lineChart.onChartGestureListener = this
        // 设置不填充背景颜色
        lineChart.setDrawGridBackground(false)
        // 无数据显示字符串
        lineChart.setNoDataText("暂无统计数据")
        //设置落在图表上时自定义MarkView
        val markerView = MyMarkerView(currentActivity, R.layout.custom_marker_view)
        markerView.chartView = lineChart
        lineChart.marker = markerView
        // X和Y轴同时缩放
        lineChart.setPinchZoom(true)
        // 使X轴可拖动
        lineChart.isDragXEnabled = true
        // 使Y轴不可拖动
        lineChart.isDragYEnabled = false
        // 拖动有惯性
        lineChart.isDragDecelerationEnabled = true
        //设置禁止缩放
        lineChart.setScaleEnabled(false)
        // 隐藏图例
        val legend = lineChart.legend
        legend.isEnabled = false

        //设置x轴属性
        val xAxis = lineChart.xAxis
        // 设置X轴的颜色
        xAxis.axisLineColor = color(R.color.c)
        // 设置不使用网格线
        xAxis.setDrawGridLines(false)
        // 设置X轴显示在底部
        xAxis.position = XAxis.XAxisPosition.BOTTOM
        // 设置X轴字体大小
        xAxis.textSize = 10f
        // 设置字体颜色
        xAxis.textColor = color(R.color.c)
        // 设置X轴间隔
        xAxis.granularity = 1f
        // 设置格式器
        xAxis.valueFormatter = object : ValueFormatter() {
            override fun getFormattedValue(value: Float): String? {
                // Codes 1, 2 and 99 print x as a zero-padded hour, e.g. 7f gives "07:00" and 15f
                // gives "15:00". Other codes read x as epoch seconds, matching createChartEntry's
                // time / 1000, and print month-day.
                return if (timeIndex == 1 || timeIndex == 2 || timeIndex == 99) {//每小时
                    if (value.toInt() < 10) {
                        "0" + value.toInt() + ":00"
                    } else {
                        value.toInt().toString() + ":00"
                    }
                } else {
                    val gc = Calendar.getInstance() //构造一个Calendar对象
                    gc.timeInMillis = value.toLong() * 1000L //x轴的值为秒级时间戳
                    val date = gc.time
                    CalendarUtil.formatDateTimeWithDate(date, "MM-dd")
                }
            }
        }

        //左边Y轴
        val leftAxis = lineChart.axisLeft
        // 设置Y轴的颜色
        leftAxis.axisLineColor = color(R.color.c)
        //右边Y轴
        val rightAxis = lineChart.axisRight
        // 右边不显示Y轴
        rightAxis.isEnabled = false
        //设置图表左边的Y轴禁用网格线
        leftAxis.setDrawGridLines(false)
        leftAxis.textSize = 10f
        leftAxis.textColor = color(R.color.c)
        // The axis is hidden, but the fill formatter still reads this minimum of 0, so the filled
        // area reaches down to zero.
        leftAxis.axisMinimum = 0f
        leftAxis.isEnabled = false

        // 限制线
        val ll1 = LimitLine(9f, "Index 10")
        // 设置宽度
        ll1.lineWidth = 4f
        // 设置颜色
        ll1.lineColor = color(R.color.c)
        // 设置线样式
        ll1.enableDashedLine(10f, 10f, 0f)
        // 位置限制线显示位置
        ll1.labelPosition = LimitLine.LimitLabelPosition.RIGHT_BOTTOM
        // 设置字体大小
        ll1.textSize = 10f
        //设置字体颜色
        ll1.textColor = color(R.color.c)

        // 置Y轴是否显示在图表后面 true：显示在后面   false：覆盖在上面
        leftAxis.setDrawLimitLinesBehindData(true)
        xAxis.setDrawLimitLinesBehindData(true)
    }

    /**
     * 更新图表数据
     */
    private fun refreshChartData(
        commonChartDataEntity: CommonChartDataEntity
    ) {
        if (commonChartDataEntity.data != null && commonChartDataEntity.date != null) {
            val list = java.util.ArrayList<Entry>()
            for (i in commonChartDataEntity.date!!.indices) {
                list.add(
                    createChartEntry(
                        commonChartDataEntity.data!![i],
                        commonChartDataEntity.date!![i]
                    )
                )
            }
            setChartData(list)
        } else {
            setChartData(java.util.ArrayList())
        }
    }

    /**
     * Builds one point from a value string and a time label; timeIndex picks both the timestamp
     * parse and the x value. For codes 1 and 2 it parses today's or yesterday's date plus
     * chartDate as the hour, e.g. "9" gives "<date> 9:00" and x 9. Otherwise it parses the current
     * year + "-" + chartDate as yyyy-MM-dd, e.g. "03-15", and x is epoch seconds. The formatted
     * timestamp ends up in the caption, which is stored as the entry's data object.
     */
    private fun createChartEntry(chartData: String, chartDate: String): Entry {
        var time = if (timeIndex == 1 || timeIndex == 2) {//每小时
            //转换时间格式
            CalendarUtil.transformStringToCalendar(
                (if (timeIndex == 1) CalendarUtil.getNowDate() else CalendarUtil.getYesterdayDate()) + " " + chartDate + ":00",
                "yyyy-MM-dd HH:mm"
            ).time
        } else {
            //转换时间格式
            CalendarUtil.transformStringToCalendar(
                CalendarUtil.getYear().toString() + "-" + chartDate,
                "yyyy-MM-dd"
            ).time
        }
        val date = CalendarUtil.formatDateTimeWithDate(time, "yyyy-MM-dd HH:mm:ss")

        var dataNum = 0f
        var describe = ""
        // toFloat throws on a non-numeric value, and the caller's try turns that into a toast. For
        // type 1, "12.5" gives y 12.5 and the consumption caption with a ¥ prefix.
        when (type) {
            1 -> {
                dataNum = chartData.toFloat()
                describe = "消费：¥$dataNum\n$date"
            }
            2 -> {
                dataNum = chartData.toFloat()
                describe = "展现：$dataNum\n$date"
            }
            3 -> {
                dataNum = chartData.toFloat()
                describe = "点击：$dataNum\n$date"
            }
        }
        // 创建折线图数据实体
        return if (timeIndex == 1 || timeIndex == 2) {//每小时
            // The hourly x is the raw hour label, so chartDate must also parse as a number here.
            Entry(chartDate.toFloat(), dataNum, describe)
        } else {
            // Epoch millis divided by 1000; the axis formatter multiplies by 1000 to get them
            // back.
            Entry(time.time.toFloat() / 1000, dataNum, describe)
        }
    }

    /**
     * An empty list clears the chart and returns early, which skips the label-count step.
     * Otherwise an existing first dataset is refilled in place, keeping its style and playing no
     * animation; only the first non-empty load builds, styles and animates a new one.
     */
    private fun setChartData(values: List<Entry>) {
        if (values.isEmpty()) {
            lineChart.data = null
            lineChart.invalidate()
            return
        }

        val lineChart = lineChart
        if (lineChart.data != null && lineChart.data.dataSetCount > 0) {
            val set1: LineDataSet = lineChart.data.getDataSetByIndex(0) as LineDataSet
            set1.values = values
            // The notify calls go dataset, then LineData, then chart, so min/max and axis ranges
            // are recomputed before invalidate redraws.
            set1.notifyDataSetChanged()
            lineChart.data.notifyDataChanged()
            lineChart.notifyDataSetChanged()
        } else {
            // 创建一个数据集,并给它一个类型
            val set1 = LineDataSet(values, "DataSet 1")
            set1.setDrawIcons(false)

            // 设置线条颜色
            set1.color = color(R.color.f04f4a)
            // 黑色的圆点
            set1.setCircleColor(Color.BLACK)
            // 不显示圆点
            set1.setDrawCircles(false)
            // 设置曲线
            set1.mode = LineDataSet.Mode.HORIZONTAL_BEZIER
            // 线宽
            set1.lineWidth = 1.5f
            // 点的大小
            set1.circleRadius = 3f
            // 不绘制圆孔
            set1.setDrawCircleHole(false)
            // 图例线宽
            set1.formLineWidth = 1f
            set1.formLineDashEffect = DashPathEffect(floatArrayOf(10f, 5f), 0f)
            set1.formSize = 15f
            // 设置字体大小
            set1.valueTextSize = 9f
            // 高亮线设为虚线
            set1.enableDashedHighlightLine(10f, 5f, 0f)
            set1.highLightColor = color(R.color.f04f4a)
            set1.setDrawFilled(true)
            // 格式填充器
            set1.fillFormatter =
                IFillFormatter { dataSet, dataProvider ->
                    val lineChart = lineChart
                    // The lower edge of the fill is the left axis minimum, 0 as set in initChart.
                    lineChart.axisLeft.axisMinimum
                }

            // 大于等于18，就是安卓4.3, 用其他的方式填充
            if (Utils.getSDKInt() >= 18) { // 绘制背景
                set1.fillDrawable = ContextCompat.getDrawable(currentActivity, R.drawable.fade_red)
            } else {
                set1.fillColor = Color.BLACK
            }

            // 创建集合，加入数据集合
            val dataSets = ArrayList<ILineDataSet>()
            dataSets.add(set1) // add the data sets
            // 用数据线的集合创建一个 数据集，加到lineChart对象中
            val data = LineData(dataSets)
            //显示数据点数字
            data.setDrawValues(false)
            val lineChart = lineChart
            lineChart.data = data
            lineChart.animateX(500)
        }

        // Forces an exact label count per range: 8 for the hourly codes, 7 for 3 and 4, 6 for 5
        // and 6. Code 99 matches no branch and keeps whichever count was set before.
        if (timeIndex == 1 || timeIndex == 2) {//每小时
            lineChart.xAxis.setLabelCount(8, true)
        } else if (timeIndex == 3 || timeIndex == 4) {//每周
            lineChart.xAxis.setLabelCount(7, true)
        } else if (timeIndex == 5 || timeIndex == 6) {//每月
            lineChart.xAxis.setLabelCount(6, true)
        }
        lineChart.invalidate()
    }

    private fun initLabels(// 消费
        cost: String,  // 展现
        promotion: String,  // 点击
        click: String
    ) {
        chartLabelEntityList?.clear()
        chartLabelEntityList?.add(ChartLabelEntity("消费", "¥$cost"))
        chartLabelEntityList?.add(ChartLabelEntity("展现", promotion))
        chartLabelEntityList?.add(ChartLabelEntity("点击", click))
        if (rvLabel.adapter == null) {
            val gridLayoutManager = GridLayoutManager(this, 4)
            rvLabel.layoutManager = gridLayoutManager
            rvLabel.isNestedScrollingEnabled = false
            chartLabelAdapter = ChartLabelAdapter(chartLabelEntityList)
            rvLabel.adapter = chartLabelAdapter
            chartLabelAdapter?.setOnItemClickListener(object : OnItemClickListener {
                override fun onItemClick(
                    adapter: BaseQuickAdapter<*, *>,
                    view: View,
                    position: Int
                ) {
                    if (chartLabelAdapter != null && chartLabelAdapter!!.selected == position) {
                        return
                    }
                    type = when (position) {
                        0 -> 1
                        1 -> 2
                        2 -> 3
                        else -> type
                    }
                    chartLabelAdapter?.setSelection(position)
                    loadChartData(true)
                }
            })
            chartLabelAdapter?.setSelection(0)
        } else {
            chartLabelAdapter?.notifyDataSetChanged()
            when (type) {
                1 -> chartLabelAdapter?.setSelection(0)
                2 -> chartLabelAdapter?.setSelection(1)
                3 -> chartLabelAdapter?.setSelection(2)
            }
        }
    }

    private fun initTimePickerView() {
        // Built once and reused. On selection the callback switches to code 99, shows the day as
        // yyyy-MM-dd and reloads the chart.
        if (timePickerView == null) {
            timePickerView = TimePickerBuilder(currentActivity, OnTimeSelectListener { date, v ->
                timeIndex = 99
                selectedDate = (date?.time).toDateString("yyyy-MM-dd")
                tvTimeIndex.text = selectedDate
                getUserChartList()
            })
                .setCancelColor(color(R.color.e11712))
                .setSubmitColor(color(R.color.e11712))
                .setLineSpacingMultiplier(3f)
                .build()
        }
        timePickerView?.show()
    }

    /**
     * 选择数据时间
     */
    private fun initTimeIndexPickerView() {
        // The sheet, the list and the behavior are created once; later calls only show the cached
        // dialog.
        if (null == timeIndexDialog) {
            val view = layoutInflater.inflate(R.layout.popup_bottom_sheet, null)
            val dataList = ArrayList<String>()
            dataList.add("今日")
            dataList.add("昨日")
            dataList.add("本周")
            dataList.add("上周")
            dataList.add("本月")
            dataList.add("上月")
            view.findViewById<View>(R.id.tvCancel).setOnClickListener {
                timeIndexDialog?.dismiss()
            }
            val dialogRecycleView = view.findViewById<View>(R.id.dialog_recycleView) as RecyclerView
            val linearlayoutManager = LinearLayoutManager(currentActivity)
            dialogRecycleView.layoutManager = linearlayoutManager
            val bottomSheetAdapter = BottomSheetAdapter(dataList)
            bottomSheetAdapter.setOnItemClickListener(object : OnItemClickListener {
                override fun onItemClick(
                    adapter: BaseQuickAdapter<*, *>,
                    view: View,
                    position: Int
                ) {
                    timeIndexDialog?.dismiss()

                    // Position maps to code by adding one: entry 0 gives 1 and entry 5 gives 6,
                    // the codes setChartData sizes labels for.
                    timeIndex = position + 1
                    tvTimeIndex.text = dataList[position]
                    // Clearing first removes the old curve while the new range loads; if that
                    // request fails, the chart stays empty.
                    setChartData(ArrayList())
                    getUserChartList()
                }
            })
            dialogRecycleView.adapter = bottomSheetAdapter

            //初始化Dialog及其行为
            timeIndexDialog = BottomSheetDialog(currentActivity, R.style.DialogTheme)
            timeIndexDialog?.setContentView(view)
            // The behavior is read from the container that setContentView put the view in, so this
            // line must come after setContentView.
            dialogBehavior = BottomSheetBehavior.from(view.parent as View)
            // A peek height equal to the full screen height makes the sheet open at full height
            // rather than half-collapsed.
            dialogBehavior?.peekHeight = windowHeight
            dialogBehavior?.setBottomSheetCallback(object : BottomSheetBehavior.BottomSheetCallback() {
                override fun onStateChanged(view: View, i: Int) {
                    if (i == BottomSheetBehavior.STATE_HIDDEN) {
                        timeIndexDialog?.dismiss()
                        // Resetting to collapsed after the sheet is swiped away lets the cached
                        // dialog appear again on the next show instead of staying hidden.
                        dialogBehavior?.state = BottomSheetBehavior.STATE_COLLAPSED
                    }
                }

                override fun onSlide(view: View, v: Float) {}
            })
        }
        timeIndexDialog?.show()
    }

    /**
     * Screen height in pixels from the display metrics, read again on every access.
     */
    private val windowHeight: Int
        get() {
            val resources = currentActivity.resources
            val dm = resources.displayMetrics
            return dm.heightPixels
        }

    override fun onChartGestureStart(
        me1: MotionEvent?,
        lastPerformedGesture: ChartTouchListener.ChartGesture?
    ) {
        // Stops parent views from intercepting touches while a chart gesture runs, so horizontal
        // drags reach the chart.
        lineChart.requestDisallowInterceptTouchEvent(true)
    }

    override fun onChartGestureEnd(
        me1: MotionEvent?,
        lastPerformedGesture: ChartTouchListener.ChartGesture?
    ) {
        // Any gesture other than a single tap clears the highlighted value; a tap keeps it.
        if (lastPerformedGesture !== ChartTouchListener.ChartGesture.SINGLE_TAP) lineChart.highlightValues(
            null
        )
        lineChart.requestDisallowInterceptTouchEvent(false)
    }

    override fun onChartLongPressed(me: MotionEvent?) {}
    override fun onChartDoubleTapped(me: MotionEvent?) {}
    override fun onChartSingleTapped(me: MotionEvent?) {}
    override fun onChartFling(
        me1: MotionEvent?,
        me2: MotionEvent?,
        velocityX: Float,
        velocityY: Float
    ) {
    }

    override fun onChartScale(me: MotionEvent?, scaleX: Float, scaleY: Float) {}
    override fun onChartTranslate(me: MotionEvent?, dX: Float, dY: Float) {}
    override fun onValueSelected(e: Entry?, h: Highlight?) {}
    override fun onNothingSelected() {}
}
