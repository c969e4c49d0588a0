/*
 * Provides a DialogFragment base that inflates a subclass layout, passes it to onBindView, and
 * applies the window's dim amount, gravity and enter/exit animation each time the dialog starts.
 * The fluent setters only store values in fields, so they must be called before the dialog is
 * shown. Those fields are written to the instance-state bundle and read back in onCreate, so a
 * recreated dialog keeps them. The theme is applied once, in onCreate, through setStyle. The show
 * overloads build a tag from the host and dialog class names and do nothing while the fragment is
 * already added, and dismiss switches to the state-loss variant once state has been saved.
 */
package com.zenletor.core.ui.base

import android.content.Context
import android.os.Bundle
import android.util.SparseArray
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import androidx.annotation.LayoutRes
import androidx.annotation.StyleRes
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.fragment.app.FragmentManager
import com.zenletor.core.R
import com.zenletor.core.utils.JLog

/**
 * DialogFragment基类
 * 封装一些操作动画的方法
 */
abstract class BaseDialogFragment : DialogFragment() {

    /**
     * onCreate reads themeId only once. initDialogParams reads the other three fields on every
     * start.
     */
    private var themeId = R.style.BaseDialogStyle
    private var animStyle = 0
    private var dimAmount = 0.5f
    /**
     * Zero means the window keeps its own gravity and no default animation is picked.
     */
    private var gravity = 0
    protected lateinit var currentActivity: FragmentActivity
    /**
     * Caches views by id for findView. onDestroyView clears it so no entry outlives its view
     * hierarchy.
     */
    private val views: SparseArray<View> by lazy { SparseArray<View>(2) }

    /**
     * 缓存view
     */
    fun <T : View?> findView(id: Int): T? {
        // A miss, or a cached null, looks the id up in the current root view and stores the
        // result. The result is null when the view isn't created yet or the id isn't in it.
        var view = views.get(id)
        if (view == null) {
            view = this.view?.findViewById<View>(id)
            views.put(id, view)
        }
        // The cast to T is unchecked, so a mismatched T fails only where the caller uses the
        // result.
        return if (view is View) {
            view as T
        } else {
            null
        }
    }

    //保存宿主Activity
    override fun onAttach(context: Context) {
        super.onAttach(context)
        // currentActivity is lateinit, so reading it before onAttach throws
        // UninitializedPropertyAccessException.
        currentActivity = requireActivity()
    }

    /**
     * 获取布局资源
     *
     * @return id
     */
    @LayoutRes
    protected abstract fun getLayout(): Int

    /**
     * 处理view事件
     */
    abstract fun onBindView(view: View, savedInstanceState: Bundle?)

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Restored values replace whatever the setters put on this new instance. The fallback
        // defaults match the field initializers.
        if (savedInstanceState != null) {
            animStyle = savedInstanceState.getInt(ANIM_STYLE, 0)
            dimAmount = savedInstanceState.getFloat(DIM_AMOUNT, 0.5f)
            gravity = savedInstanceState.getInt(GRAVITY, 0)
            themeId = savedInstanceState.getInt(THEME_ID, R.style.BaseDialogStyle)
        }
        // setStyle has to run before the dialog is built, so a setThemeId call after onCreate only
        // takes effect when the fragment is recreated.
        setStyle(STYLE_NO_TITLE, themeId)
    }

    override fun onStart() {
        super.onStart()
        // The dialog window exists by onStart, and these params are reapplied on every start.
        initDialogParams()
    }

    private fun initDialogParams() {
        dialog?.let { dialog ->
            dialog.window?.apply {
                val lp: WindowManager.LayoutParams = attributes
                lp.dimAmount = dimAmount
                if (gravity != 0) {
                    lp.gravity = gravity
                }
                // A default animation is chosen only when animStyle is 0. For example, BOTTOM
                // picks BottomAnimation, and TOP or START picks LeftAnimation. Combinations not
                // listed, such as CENTER, leave animStyle at 0.
                when (gravity) {
                    Gravity.BOTTOM -> {
                        if (animStyle == 0) {
                            // The default is written back into animStyle, so it is saved with the
                            // state and later starts skip the choice.
                            animStyle = R.style.BottomAnimation
                        }
                    }
                    Gravity.TOP -> {
                        if (animStyle == 0) {
                            animStyle = R.style.TopAnimation
                        }
                    }
                    Gravity.START, Gravity.TOP or Gravity.START, Gravity.BOTTOM or Gravity.START -> {
                        if (animStyle == 0) {
                            animStyle = R.style.LeftAnimation
                        }
                    }
                    Gravity.END, Gravity.TOP or Gravity.END, Gravity.BOTTOM or Gravity.END -> {
                        if (animStyle == 0) {
                            animStyle = R.style.RightAnimation
                        }
                    }
                }
                setWindowAnimations(animStyle)
                // Reassigning attributes pushes the edited params back to the window.
                attributes = lp
            }
        }
    }

    /**
     * 设置主题
     */
    fun setThemeId(themeId: Int): BaseDialogFragment {
        this.themeId = themeId
        return this
    }

    /**
     * 设置背景昏暗度
     *
     * @param dimAmount
     */
    fun setDimAmount(dimAmount: Float): BaseDialogFragment {
        this.dimAmount = dimAmount
        return this
    }

    /**
     * 设置居中
     *
     * 默认居中 可动态设置其他位置如Gravity.BOTTOM
     *
     * @param gravity
     */
    fun setGravity(gravity: Int): BaseDialogFragment {
        this.gravity = gravity
        return this
    }

    /**
     * 设置点击窗口之外取消Dialog
     */
    fun setOutCancelable(cancelable: Boolean): BaseDialogFragment {
        isCancelable = cancelable
        return this
    }

    /**
     * 设置dialog动画
     *
     * @param animStyle
     */
    fun setAnimStyle(@StyleRes animStyle: Int): BaseDialogFragment {
        this.animStyle = animStyle
        return this
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View? {
        return inflater.inflate(getLayout(), container)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        onBindView(view, savedInstanceState)
    }

    override fun onDestroyView() {
        super.onDestroyView()
        views.clear()
    }

    fun show(fragment: Fragment) {
        // The tag joins the host and dialog simple names, for example HomeFragment plus TipDialog
        // gives HomeFragmentTipDialog. The dialog joins the host fragment's own manager.
        show(
            fragment.parentFragmentManager,
            fragment.javaClass.simpleName + javaClass.simpleName
        )
    }

    fun show(activity: FragmentActivity) {
        show(
            activity.supportFragmentManager,
            activity.javaClass.simpleName + javaClass.simpleName
        )
    }

    open override fun show(manager: FragmentManager, tag: String?) {
        // Calls made while the fragment is already added are ignored, so repeated taps don't stack
        // copies.
        if (!isAdded) {
            super.show(manager, tag)
        }
    }

    override fun showNow(manager: FragmentManager, tag: String?) {
        if (!isAdded) {
            super.showNow(manager, tag)
        }
    }

    override fun dismiss() {
        try {
            // Dismisses whether or not the dialog is showing; any exception is logged rather than
            // thrown to the caller.
            if (isStateSaved) {
                // After onSaveInstanceState a plain dismiss would throw IllegalStateException when
                // it commits, so the state-loss variant is used.
                super.dismissAllowingStateLoss()
            } else {
                super.dismiss()
            }
        } catch (e: Exception) {
            JLog.e(e.toString())
        }
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        // The keys carry a bdf_ prefix so they don't clash with what subclasses store in the same
        // bundle.
        outState.putInt(THEME_ID, themeId)
        outState.putInt(ANIM_STYLE, animStyle)
        outState.putFloat(DIM_AMOUNT, dimAmount)
        outState.putInt(GRAVITY, gravity)
    }

    companion object {
        private const val THEME_ID = "bdf_theme_id"
        private const val ANIM_STYLE = "bdf_anim_style"
        private const val DIM_AMOUNT = "bdf_dim_amount"
        private const val GRAVITY = "bdf_gravity"
    }
}
