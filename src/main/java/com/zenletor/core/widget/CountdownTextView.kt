/*
 * A TextView that counts down whole seconds, showing prefix, remaining count and suffix, staying
 * disabled while counting and then restoring its earlier text and enabling itself. The view is its
 * own Runnable: countdown sets the count and posts it, and each run lowers the count by one and
 * reposts itself a second later. When a record key is set, detaching saves the remaining seconds
 * and the current time in shared preferences, and attaching resumes from them, so a countdown
 * carries over to a recreated view.
 */
package com.zenletor.core.widget

import android.content.Context
import android.util.AttributeSet
import android.widget.TextView

import com.zenletor.core.R
import com.zenletor.core.utils.SPUtils

/**
 * @Description: 倒计时按钮
 * <com.zenletor.core.widget.CountdownTextView
 *      android:id="@+id/tv_sendCodePre"
 *      android:layout_width="wrap_content"
 *      android:layout_height="wrap_content"
 *      android:background="@null"
 *      android:gravity="center"
 *      android:minWidth="100dp"
 *      android:paddingStart="@dimen/core_margin"
 *      android:paddingTop="12dp"
 *      android:paddingEnd="@dimen/core_margin"
 *      android:paddingBottom="12dp"
 *      android:text="@string/send_code"
 *      android:textColor="@color/btn_countdown_text"
 *      android:textSize="12sp"
 *      app:cv_clickStart="true"
 *      app:cv_totalTime="60"
 *      app:cv_prefixText="xxx"
 *      app:cv_suffixText="s"
 *      tools:ignore="SmallSp" />
 */
class CountdownTextView : TextView, Runnable {

    constructor(context: Context) : this(context, null)

    constructor(context: Context, attrs: AttributeSet?) : this(context, attrs, 0)

    /**
     *
     * 总时间 - 秒
     *
     */
    private var totalTime = 60
    /**
     *
     * 当前剩余时间
     *
     */
    private var currentTime = 0

    /**
     *
     * 前缀文字
     *
     */
    private var prefixText = ""

    /**
     *
     * 后缀
     *
     */
    private var suffixText = " s"

    /**
     *
     * 保存计时的key，保证在程序销毁时能准确记录计时
     *
     */
    private var recordKey = ""

    /**
     *
     * 点击时开始计时
     *
     */
    private var clickStart = false


    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(
            context,
            attrs,
            defStyleAttr
    ){
        context.obtainStyledAttributes(attrs, R.styleable.CountdownTextView).apply {

            totalTime = getInt(R.styleable.CountdownTextView_cv_totalTime, totalTime)
            clickStart = getBoolean(R.styleable.CountdownTextView_cv_clickStart, clickStart)
            recordKey = getString(R.styleable.CountdownTextView_cv_recordKey).orEmpty()

            prefixText = getString(R.styleable.CountdownTextView_cv_prefixText)?: prefixText
            suffixText = getString(R.styleable.CountdownTextView_cv_suffixText)?: suffixText

            recycle()
        }
    }

    override fun onAttachedToWindow() {
        /**
         *
         * 如果key不为空，则开启计时记录
         *
         */
        if (recordKey.isNotEmpty()){
            val currentTime = System.currentTimeMillis()
            // With no saved time the current time is the default, so elapsed is 0 and, with a
            // default total of 0, the record is only cleared. Example: 60 seconds saved and
            // reattached 15.4 s later gives 15 by integer division, below 60, so countdown(45)
            // resumes.
            val savedTime = SPUtils.get("${recordKey}_currentTime", currentTime) ?: currentTime
            val savedTotal = SPUtils.get(recordKey, 0) ?: 0

            val realSurplusSecond = (currentTime - savedTime) / 1000
            if (realSurplusSecond < savedTotal) {
                countdown(savedTotal - realSurplusSecond.toInt())
            } else {
                clearRecord()
            }
        }
        super.onAttachedToWindow()
    }

    override fun onDetachedFromWindow() {
        /**
         *
         * 如果设置了key，则销毁页面时记录剩余时间和保存时间
         *
         */
        if (recordKey.isNotEmpty()) {
            // This is the field, the seconds still left, not the local of the same name in
            // onAttachedToWindow.
            SPUtils.put(recordKey, currentTime)
            SPUtils.put("${recordKey}_currentTime", System.currentTimeMillis())
        }
        // Drops the pending tick so the countdown stops while detached.
        removeCallbacks(this)
        super.onDetachedFromWindow()
    }

    /**
     * 开始计时
     */
    fun countdown(time: Int = totalTime) {
        // A zero time does nothing, so the text and enabled state stay as they are.
        if (time == 0) return
        recordText = text
        isEnabled = false
        currentTime = time
        post(this)
    }

    fun resetState() {
        // Only clears the count; a pending tick still fires and, seeing zero, restores the text
        // and enables the view.
        currentTime = 0
    }

    override fun performClick(): Boolean {
        val result = super.performClick()
        if (clickStart) {
            countdown()
        }
        return result
    }

    override fun run() {
        if (currentTime == 0) {
            text = recordText
            isEnabled = true
            removeCallbacks(this)
            if (recordKey.isNotEmpty()) {
                clearRecord()
            }
        } else {
            // The count is lowered before it is shown, so countdown(60) shows 59 down to 0, and
            // the tick after 0 restores the text.
            currentTime--
            text = "$prefixText$currentTime$suffixText"
            postDelayed(this, 1000)
        }
    }

    /**
     *
     * 记录前一次的文本
     * 用于结束计时后继续显示
     *
     */
    private var recordText: CharSequence? = null

    /**
     *
     * 清除计时记录
     *
     */
    private fun clearRecord() {
        SPUtils.remove(recordKey)
        SPUtils.remove("${recordKey}_currentTime")
    }

}
