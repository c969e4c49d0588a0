/*
 * A base activity that wires every screen into shared app services. onCreate runs ARouter
 * injection, registers with EventBus, adds the activity to AppManager and applies window setup,
 * then sets the content view. It then sets up ImmersionBar when enabled, calls the subclass's
 * onBindView, and finally wraps an optional view in a Gloading status holder. onDestroy undoes
 * these registrations. Launches that pass through startActivityForResult get a 500 ms repeat
 * guard, and EventBus events are handed on to onEventDispose.
 */
package com.zenletor.core.ui.base

import android.content.Context
import android.content.Intent
import android.content.pm.ActivityInfo
import android.os.Build
import android.os.Bundle
import android.os.SystemClock
import android.util.Log
import android.view.View
import android.view.Window
import android.view.WindowManager
import android.view.inputmethod.InputMethodManager

import androidx.appcompat.app.AppCompatActivity
import androidx.fragment.app.FragmentActivity

import com.alibaba.android.arouter.launcher.ARouter
import com.gyf.immersionbar.ImmersionBar
import com.zenletor.core.R
import com.zenletor.core.common.ActionEvent
import com.zenletor.core.common.AppManager
import com.zenletor.core.widget.LoadingDialog
import com.zenletor.core.widget.status.Gloading
import com.kaopiz.kprogresshud.KProgressHUD

import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

/**
 * Activity基类
 */
abstract class BaseActivity : AppCompatActivity() {
    /**
     * Created in wrapStatusView only when getWrappedView returns a view, so it stays null
     * otherwise and callers must null-check it.
     */
    var loadingHolder: Gloading.Holder? = null
    /**
     * Assigned at the start of onCreate; because it is lateinit, reading it before then throws.
     */
    lateinit var currentActivity: FragmentActivity
        private set
    protected var mContext: Context? = null
    /**
     * The simple class name, worked out on first access.
     */
    private val tag: String by lazy {
        this@BaseActivity.javaClass.simpleName
    }
    /**
     * 本base类和xml根布局都需要的布局参数
     */
    protected open val isFullScreen = false
    /**
     * Only assigned in initImmersionBar, so it stays null in full-screen mode or when the bar is
     * disabled, and the status bar setters below then do nothing.
     */
    protected var mImmersionBar: ImmersionBar? = null
    var loadingDialog: LoadingDialog? = null
    var hud: KProgressHUD? = null

    /**
     * The HUD is built once and reused until dismissKProgressHUDLoading clears it, so cancelable
     * only takes effect on the call that builds it.
     */
    fun showKProgressHUDLoading(cancelable: Boolean) {
        if (hud == null) {
            hud = KProgressHUD.create(this)
                .setStyle(KProgressHUD.Style.SPIN_INDETERMINATE)
                .setSize(80, 80)
                .setCancellable { }
                .setCancellable(cancelable)
        }

        hud?.let {
            hud?.show()
        }
    }

    /**
     * Clearing the field means the next show builds a fresh HUD; onDestroy calls this so no HUD
     * outlives the activity.
     */
    fun dismissKProgressHUDLoading() {
        hud?.let {
            hud?.dismiss()
            hud = null
        }
    }

    /**
     * Activity启动相关
     */
    //所有启动Activity的tag
    private var startActivityTag: String? = null

    //启动Activity的时间
    private var startActivityTime: Long = 0

    /**
     * 允许快速重复启动Acitivty
     *
     * @return true 允许快速重复启动，false 快速重复启动是只有一次有效。
     */
    protected open val isAllowRepeatedStart: Boolean = true

    //Loading布局是否需要第一次加载，因为有些页面需要下拉刷新，第一次进来的时候一般不展示Loading布局，固进行这样的设置。
    var isFirstLoading = true

    /**
     * Nothing here assigns it, so the default getWrappedView returns null unless a subclass
     * overrides it.
     */
    private var wrappedView: View? = null
    protected open fun getWrappedView(): View? {
        return wrappedView
    }

    /**
     * The order matters. requestWindowFeature in beforeSetContentView must run before content is
     * set. onBindView needs the inflated views. wrapStatusView runs last so the view it wraps
     * already exists.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        currentActivity = this
        mContext = this
        ARouter.getInstance().inject(this)
        //注册到事件主线
        EventBus.getDefault().register(this)
        beforeSetContentView()
        initContentView()
        // ImmersionBar is skipped in full-screen mode, where beforeSetContentView has already set
        // the translucent and full-screen window flags.
        if (isImmersionBarEnabled()) {
            if (!isFullScreen) {
                initImmersionBar()
            }
        }
        onBindView(savedInstanceState)
        wrapStatusView()
    }

    protected open fun isImmersionBarEnabled(): Boolean = true

    /**
     * Subclasses can override this to inflate another way, as the data binding base does;
     * getLayout supplies the resource id.
     */
    protected open fun initContentView() {
        setContentView(getLayout())
    }

    /**
     * 包裹加载布局
     */
    private fun wrapStatusView() {
        // When a view is returned, the holder is created once and its retry action calls
        // onLoadRetry. With no view, isFirstLoading becomes false.
        if (getWrappedView() != null) {
            if (loadingHolder == null) {
                loadingHolder = Gloading.getDefault()
                    .wrap(getWrappedView()!!)
                    .withRetry { this@BaseActivity.onLoadRetry() }
            }
        }
        // 没有需要包裹的布局时，不需要第一次加载Loading布局
        else isFirstLoading = false
    }

    /**
     * 加载失败时点击重试触发
     */
    protected open fun onLoadRetry() {}

    /**
     * 设置内容布局之前：加入Activity容器，设置全屏、屏幕方向及软键盘模式
     */
    protected open fun beforeSetContentView() {
        // Paired with removeActivity in onDestroy.
        AppManager.manager.addActivity(this)
        //状态栏是否全屏显示
        if (isFullScreen) {
            // The cutout mode field exists from API 28. Short-edges mode lets content extend into
            // the notch in both portrait and landscape.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
                val w = window
                val attributes = w.attributes
                //横向竖向进入刘海屏模式
                attributes.layoutInDisplayCutoutMode = WindowManager.LayoutParams.LAYOUT_IN_DISPLAY_CUTOUT_MODE_SHORT_EDGES
                window.attributes = attributes
            }

            // requestWindowFeature only works before setContentView, which is why this method runs
            // ahead of initContentView.
            requestWindowFeature(Window.FEATURE_NO_TITLE)
            window.addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS)
            window.setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN)
        }

        //系统为26时不强制更改屏幕方向
        if (Build.VERSION.SDK_INT != 26) {
            // Portrait is forced on every SDK level except 26.
            requestedOrientation = ActivityInfo.SCREEN_ORIENTATION_PORTRAIT //强制竖屏
        }
        //软键盘始终隐藏
        window.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN)
    }

    /**
     * The builder is kept in mImmersionBar so that later calls to the status bar setters reuse it.
     */
    protected open fun initImmersionBar() {
        //在BaseActivity里初始化
        mImmersionBar = ImmersionBar.with(this)
        mImmersionBar?.let{
            // 设置导航栏颜色
            it.navigationBarColor(R.color.navigation_color)
            // 解决软键盘与底部输入框冲突问题
            it.keyboardEnable(true)
            it.init()
        }
    }

    /**
     * 设置透明状态栏
     */
    protected open fun setAppPrimaryTransparentStatusBar(toorBarId: Int, isDarkFont: Boolean) {
        // Passing the toolbar id to titleBar pads the toolbar so it clears the transparent status
        // bar.
        mImmersionBar?.statusBarColor(R.color.transparent)
            ?.navigationBarColor(R.color.navigation_color)
            ?.titleBar(toorBarId)//解决状态栏和布局重叠问题
            ?.statusBarDarkFont(isDarkFont)
            ?.init()
    }

    open fun setStatusBar(statusBarColor: Int, statusBarId: Int, isDarkFont: Boolean) {
        mImmersionBar?.statusBarColor(statusBarColor)
            ?.navigationBarColor(R.color.navigation_color)
            ?.titleBar(statusBarId)
            ?.statusBarDarkFont(isDarkFont)
            ?.init()
    }

    /**
     * 设置状态栏颜色
     */
    protected fun setAppPrimaryStatusBar(statusBarColor: Int, titleBarId: Int) {
        // This builds a new ImmersionBar instead of using mImmersionBar, so it still works when
        // the stored bar is null.
        ImmersionBar.with(this)
            .statusBarColor(statusBarColor)
            .titleBar(titleBarId)
            .init()
    }

    protected abstract fun getLayout(): Int

    /**
     * 初始化View
     */
    abstract fun onBindView(savedInstanceState: Bundle?)

    /**
     * The HUD is dismissed before super.onDestroy, and the AppManager and EventBus entries are
     * removed after it.
     */
    override fun onDestroy() {
        dismissKProgressHUDLoading()
        super.onDestroy()
        AppManager.manager.removeActivity(this)
        //移除EventBus事件主线
        EventBus.getDefault().unregister(this)
    }

    /**
     * Hides the soft keyboard through the focused view's window token before closing. When nothing
     * has focus, there is nothing to hide.
     */
    override fun finish() {
        val view = currentFocus
        if (view != null) {
            (getSystemService(INPUT_METHOD_SERVICE) as? InputMethodManager)?.hideSoftInputFromWindow(view.windowToken, 0)
        }
        super.finish()
    }

    /**
     * Activity防止重复启动
     */
    override fun startActivityForResult(intent: Intent, requestCode: Int, options: Bundle?) {
        // Plain startActivity calls on the platform Activity also reach this overload. A blocked
        // launch is simply dropped.
        if (checkCanStart(intent)) {
            super.startActivityForResult(intent, requestCode, options)
        }
    }

    //判断Activity是否能启动
    private fun checkCanStart(intent: Intent?): Boolean {
        // The guard applies only when a subclass sets isAllowRepeatedStart to false. The key is
        // the component class name, or else the action. An intent with neither always passes and
        // leaves the stored tag unchanged.
        if (!isAllowRepeatedStart && intent != null) {
            val flag: String?
            if (intent.component != null) {
                flag = intent.component!!.className
            } else {
                intent.action ?: return true
                flag = intent.action
            }
            if (flag == startActivityTag) { //是同一个Acitiviy
                // Example: launching X at uptime 10000 stores 10000. A second X at 10400 gives
                // 10000 >= 9900, so it is blocked and the time is not updated. At 10600, 10000 >=
                // 10100 is false, so it is allowed and the time resets.
                if (startActivityTime >= SystemClock.uptimeMillis() - 500) {
                    //在500ms以内再次启动同一个Activity的动作，返回false
                    return false
                }
            }
            // Recorded on every allowed launch, so a launch of a different target in between lets
            // the next launch of X through.
            startActivityTag = flag
            startActivityTime = SystemClock.uptimeMillis()
        }
        return true
    }

    /**
     * 接收BusEvent
     *
     * @param actionEvent 返回Event
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onEventBus(actionEvent: ActionEvent<Any>?) {
        // Null events are ignored.
        if (actionEvent == null) {
            return
        }
        onEventDispose(actionEvent)
    }

    /**
     * EventBus回调
     *
     * @param actionEvent 返回Event
     */
    protected open fun onEventDispose(actionEvent: ActionEvent<Any>?) {
        // The default only logs the event code; subclasses override this to react to events.
        Log.i("TAG", "actionEvent：" + actionEvent?.eventCode)
    }
}
