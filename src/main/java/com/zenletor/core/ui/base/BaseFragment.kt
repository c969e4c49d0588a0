/*
 * Provides a Fragment base that inflates the subclass layout, or falls back to Fragment's own
 * onCreateView when getLayout returns 0. It then calls onBindView in one of two modes. In lazy
 * mode it binds once per view, when the view exists and the page is visible. Otherwise it binds
 * whenever a view exists and check2bind runs. The flags isViewCreated and isLoadData drive that
 * choice, and onDestroyView resets both so a new view binds again. Between onCreate and onDestroy
 * the fragment is registered with the default EventBus, and non-null ActionEvents reach
 * onEventDispose on the main thread. After binding, it sets up ImmersionBar and, when wrappedView
 * is given, a Gloading holder whose retry calls onLoadRetry.
 */
package com.zenletor.core.ui.base

import android.content.Context
import android.os.Bundle
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.annotation.LayoutRes
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import com.gyf.immersionbar.ImmersionBar
import com.zenletor.core.R
import com.zenletor.core.common.ActionEvent
import com.zenletor.core.widget.LoadingDialog
import com.zenletor.core.widget.status.Gloading
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

/**
 * 基类Fragment
 */
abstract class BaseFragment : Fragment() {

    /**
     * 使用懒加载方式
     * false就在onActivityCreated后直接调用
     */
    protected open val useLazyLoadMode: Boolean = true

    lateinit var currentActivity: FragmentActivity
        /**
         * The setter is private, so only onAttach assigns the host.
         */
        private set

    /**
     * Kept so that binds triggered later by setUserVisibleHint or forceRefresh receive the bundle
     * that onActivityCreated got.
     */
    protected var savedInstanceState: Bundle? = null
    /**
     * Becomes true once the lazy bind has run for the current view.
     */
    protected var isLoadData = false
    protected var isViewCreated = false

    var loadingDialog: LoadingDialog? = null
    var loadingHolder: Gloading.Holder? = null
    /**
     * Set to false when there is no wrappedView to wrap. Otherwise it stays true for subclasses to
     * use.
     */
    var isFirstLoading = true
    protected var mImmersionBar: ImmersionBar? = null


    /**
     * 需要[Gloading]替换的View
     */
    protected open val wrappedView: View? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // This registration is paired with unregister in onDestroy. EventBus requires a @Subscribe
        // method, which onEventBus supplies.
        EventBus.getDefault().register(this)
    }

    /**
     * 在 Attach 时保存当前宿主
     */
    override fun onAttach(context: Context) {
        super.onAttach(context)
        currentActivity = requireActivity()
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View? {
        // attachToRoot is false because the fragment manager adds the returned view to the
        // container itself.
        return if (getLayout() != 0) inflater.inflate(getLayout(), container, false) else super.onCreateView(
            inflater,
            container,
            savedInstanceState
        )
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
    }

    override fun onDestroyView() {
        super.onDestroyView()
        isViewCreated = false
        isLoadData = false
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        // The flag is set before check2bind so the bind condition can already pass in this call.
        isViewCreated = true
        this.savedInstanceState = savedInstanceState
        // Binding runs first, so during the first onBindView mImmersionBar and loadingHolder are
        // still null.
        check2bind()
        if (isImmersionBarEnabled()) {
            initImmersionBar()
        }
        wrapStatusView()
    }

    /**
     * 初始化沉浸式
     */
    protected open fun initImmersionBar() {
        // The builder calls return the same bar, so the chain configures one instance and init
        // applies it.
        mImmersionBar = ImmersionBar.with(this)
        mImmersionBar?.keyboardEnable(true)
            ?.navigationBarWithKitkatEnable(false)
            ?.init()
    }

    /**
     * 设置全局的状态栏背景色以及工具栏
     * @param statusBarColor 状态栏背景色
     * @param toolBarId 工具栏ID
     * @param isDarkFont 状态栏字体颜色是否为深色（true：深色  false：浅色）
     */
    protected open fun setAppPrimaryStatusBar(
        statusBarColor: Int,
        toolBarId: Int,
        isDarkFont: Boolean,
    ) {
        // Does nothing until initImmersionBar has run, because mImmersionBar starts as null.
        mImmersionBar?.statusBarColor(statusBarColor)
            ?.navigationBarColor(R.color.navigation_color)
            ?.titleBar(toolBarId)
            ?.statusBarDarkFont(isDarkFont)
            ?.autoDarkModeEnable(true)
            ?.init()
    }

    /**
     * 设置全局的状态栏背景色以及工具栏
     * @param statusBarColor 状态栏背景色
     * @param isDarkFont 状态栏字体颜色是否为深色（true：深色  false：浅色）
     */
    protected open fun setAppPrimaryStatusBar(statusBarColor: Int, isDarkFont: Boolean) {
        mImmersionBar?.statusBarColor(statusBarColor)
            ?.navigationBarColor(R.color.navigation_color)
            ?.statusBarDarkFont(isDarkFont)
            ?.autoDarkModeEnable(true)
            ?.init()
    }

    /**
     * 是否启用沉浸式
     *
     * @return true  启用
     */
    protected open fun isImmersionBarEnabled(): Boolean = true

    /**
     * 绑定上State view
     *
     */
    private fun wrapStatusView() {
        if (wrappedView != null) {
            // The holder is built only while loadingHolder is null, so later onActivityCreated
            // calls reuse the existing holder.
            if (loadingHolder == null) {
                loadingHolder = Gloading.getDefault()
                    .wrap(wrappedView!!).withRetry(Runnable { this.onLoadRetry() })
            }
        } else {
            isFirstLoading = false
        }
    }

    /**
     * [Gloading] 重试时回调
     */
    protected open fun onLoadRetry() {}

    override fun setUserVisibleHint(isVisibleToUser: Boolean) {
        super.setUserVisibleHint(isVisibleToUser)
        // A visibility change can fire a deferred lazy bind. In a pager, a view created while the
        // hint is false gets bound here once the hint turns true.
        check2bind()
    }

    /**
     * 懒加载模式下，可见且视图已创建时只绑定一次；
     * 否则视图创建后即绑定
     */
    private fun check2bind() {
        if (useLazyLoadMode) {
            // With the hint true, a view present and isLoadData false, the view binds and the flag
            // blocks further binds until onDestroyView.
            if (userVisibleHint && isViewCreated && !isLoadData) {
                onBindView(requireView(), savedInstanceState)
                isLoadData = true
            }
        } else {
            if (isViewCreated) {
                // Without lazy mode, every call that finds a view binds again, including each
                // visibility hint change.
                onBindView(requireView(), savedInstanceState)
            }
        }
    }

    fun forceRefresh() {
        // Binds regardless of the flags. requireView throws if no view exists.
        onBindView(requireView(), savedInstanceState)
    }

    /**
     * 获取布局资源 , 可直接返回0 走super.onCreateView
     *
     * @return id
     */
    @LayoutRes
    protected abstract fun getLayout(): Int

    /**
     * 处理view事件
     */
    abstract fun onBindView(view: View, savedInstanceState: Bundle?)

    /**
     * 关闭宿主Activity
     */
    fun finish() {
        currentActivity.finish()
    }

    override fun onDestroy() {
        super.onDestroy()
        EventBus.getDefault().unregister(this)
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    open fun onEventBus(actionEvent: ActionEvent<Any>?) {
        // Null events are dropped here, so onEventDispose only receives events from this path that
        // are non-null.
        if (actionEvent == null) return
        onEventDispose(actionEvent)
    }

    /**
     * 更新UI
     */
    protected open fun onEventDispose(actionEvent: ActionEvent<Any>?) {
        // The default only logs the event code, and subclasses override it to update their UI.
        Log.i("TAG", "actionEvent：${actionEvent?.eventCode}")
    }

}
