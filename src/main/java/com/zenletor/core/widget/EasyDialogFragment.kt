/*
 * A dialog fragment whose layout and view setup come from the caller, as a layout id and a lambda
 * run once the view is bound. Both are stored in fields that BaseDialogFragment reaches through
 * getLayout and onBindView, so setLayoutId and setViewBinder must be called before the dialog is
 * shown, which the show helpers do by applying the block first. The layout id and binder are also
 * written to the saved state and read back in onCreate.
 */
package com.zenletor.core.widget

import android.os.Bundle
import android.os.Parcel
import android.os.Parcelable
import android.view.View

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity

import com.zenletor.core.ui.base.BaseDialogFragment

class EasyDialogFragment : BaseDialogFragment() {

    private var layoutId = 0

    private var binder: OnViewBinder?= null

    override fun getLayout() = layoutId

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        savedInstanceState?.let {
            // writeToParcel writes nothing, so the binder CREATOR returns here has an empty onBind
            // and does not run the lambda given to setViewBinder.
            binder = it.getParcelable("cdf_binder")
            layoutId = it.getInt("cdf_layout_id", layoutId)
        }
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        outState.putParcelable("cdf_binder", binder)
        outState.putInt("cdf_layout_id", layoutId)
    }

    override fun onBindView(view: View, savedInstanceState: Bundle?) {
        // Passes this fragment so the lambda can look up views in its layout.
        binder?.onBind(this)
    }

    /**
     * 设置layoutId
     */
    fun setLayoutId(layoutId: Int): EasyDialogFragment {
        this.layoutId = layoutId
        return this
    }

    /**
     * 设置监听者
     */
    fun setViewBinder(bind: (fragment: EasyDialogFragment) -> Unit): EasyDialogFragment {
        // Wraps the lambda in a Parcelable binder so it can be put into the saved state.
        this.binder = object : OnViewBinder() {
            override fun onBind(fragment: EasyDialogFragment) {
                bind(fragment)
            }
        }
        return this
    }

    companion object {

        /**
         * 创建
         */
        fun newInstance(): EasyDialogFragment = EasyDialogFragment()

        /**
         * 创建并show
         */
        inline fun show(
            activity: FragmentActivity,
            block: EasyDialogFragment.() -> Unit
        ) {
            EasyDialogFragment().apply(block).show(activity)
        }

        inline fun show(
            fragment: Fragment,
            block: EasyDialogFragment.() -> Unit
        ) {
            EasyDialogFragment().apply(block).show(fragment)
        }
    }

    abstract class OnViewBinder : Parcelable {

        abstract fun onBind(fragment: EasyDialogFragment)

        override fun writeToParcel(dest: Parcel, flags: Int) {}

        override fun describeContents(): Int { return 0 }

        companion object {

            @JvmField
            val CREATOR = object : Parcelable.Creator<OnViewBinder> {
                override fun createFromParcel(source: Parcel): OnViewBinder {
                    return object : OnViewBinder(source) {
                        override fun onBind(fragment: EasyDialogFragment) {

                        }
                    }
                }

                override fun newArray(size: Int): Array<OnViewBinder?> {
                    return arrayOfNulls(size)
                }

            }

        }

        constructor()

        protected constructor(p: Parcel)

    }
}
