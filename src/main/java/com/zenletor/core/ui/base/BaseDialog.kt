/*
 * Dialog that defaults to the BaseDialogStyle theme. Its abstract Builder creates the dialog
 * inside its own constructor, sets the content from getLayout and then passes the dialog to
 * initDialog for further setup.
 */
package com.zenletor.core.ui.base

import android.app.Dialog
import android.content.Context
import android.view.View

import com.zenletor.core.R

/**
 * 基础dialog
 */
class BaseDialog : Dialog {

    /**
     * A builder theme of 0 leads here, so BaseDialogStyle is used.
     */
    constructor(context: Context) : this(context, R.style.BaseDialogStyle)

    constructor(context: Context, theme: Int) : super(context, theme)

    /**
     * 建造者
     */
    abstract class Builder {

        lateinit var dialog: BaseDialog
        protected var context: Context
        private var theme: Int = 0

        constructor(context: Context) : this(context, 0)

        constructor(context: Context, theme: Int) {
            this.context = context
            this.theme = theme
            // initialize runs inside this constructor, so a subclass's getLayout and initDialog
            // are called before that subclass's own properties are initialised.
            initialize()
        }

        private fun initialize() {
            this.dialog = if (theme == 0) BaseDialog(context) else BaseDialog(context, theme)
            val layout = getLayout()
            // getLayout must return a layout id or a View; anything else throws. It is called
            // again for setContentView, so it runs twice per build.
            if (layout is Int) {
                dialog.setContentView(getLayout() as Int)
            } else if (layout is View) {
                dialog.setContentView(getLayout() as View)
            } else {
                throw IllegalArgumentException("layout must be a layout id or view! ")
            }
            initDialog(dialog)
        }

        /**
         * 获取构造dialog的布局
         *
         * @return 布局id 或布局对象
         */
        abstract fun getLayout(): Any

        /**
         * 初始化dialog
         *
         * @param dialog dialog对象
         */
        abstract fun initDialog(dialog: BaseDialog)

    }

}
