/*
 * A loading dialog that shows an optional message in the dialog_loading label. The message may be
 * set before or after the view exists: setMessage stores it and updates the label if the view is
 * there, and onBindView applies the stored one.
 */
package com.zenletor.core.widget

import android.os.Bundle
import android.view.View
import android.widget.TextView

import androidx.annotation.StringRes

import com.zenletor.core.R
import com.zenletor.core.ext.visible
import com.zenletor.core.ui.base.BaseDialogFragment
import com.zenletor.core.utils.JLog

import kotlin.jvm.JvmStatic

/**
 * @Description: 公共Loading
 */
class LoadingDialog : BaseDialogFragment() {

    override fun getLayout(): Int = R.layout.dialog_loading

    private var message: CharSequence?= null

    override fun onBindView(view: View, savedInstanceState: Bundle?) {
        requireView().findViewById<TextView>(R.id.tvLoadingLabel).text = message
        // The label is made visible only for a non-empty message.
        if (message?.isNotEmpty() == true) {
            requireView().findViewById<TextView>(R.id.tvLoadingLabel).visible()
        }
    }

    fun setMessage(@StringRes resId: Int?): LoadingDialog {
        return try {
            // A null id returns the dialog unchanged; any exception while reading the text is
            // logged and the dialog is returned as it was.
            setMessage(currentActivity.getText(resId ?: return this))
        } catch (e: Exception) {
            JLog.e(e.toString())
            this
        }
    }

    fun setMessage(charSequence: CharSequence?): LoadingDialog {
        this.message = charSequence
        // 视图尚未创建时只保存文字，在onBindView中显示
        view?.findViewById<TextView>(R.id.tvLoadingLabel)?.text = this.message
        if (message?.isNotEmpty() == true) {
            view?.findViewById<TextView>(R.id.tvLoadingLabel)?.visible()
        }
        return this
    }


    companion object {
        @JvmStatic fun newInstance(cancelable: Boolean = true) = LoadingDialog().apply {
            // Dimming is turned off, and the cancelable argument, true by default, is passed on to
            // setOutCancelable.
            setDimAmount(0f)
            setOutCancelable(cancelable)
        }
    }

}
