/*
 * An EditText that shows a clear icon at its right edge while it has focus and holds text, and
 * empties itself when that icon is tapped. It registers itself as its own touch and focus listener
 * in every constructor and as its own TextWatcher while attached, so focus changes, edits and taps
 * all end in setClearIconVisible, which swaps the right compound drawable. Listeners set from
 * outside are stored and called from its own handlers instead of replacing them.
 */
package com.zenletor.core.widget

import android.content.Context
import android.graphics.drawable.Drawable
import android.text.Editable
import android.text.TextWatcher
import android.util.AttributeSet
import android.view.MotionEvent
import android.view.View
import android.widget.EditText

import androidx.core.content.ContextCompat
import androidx.core.graphics.drawable.DrawableCompat

import com.zenletor.core.R

/**
 * 带删除功能的输入框
 */
class ClearEditText : EditText, View.OnTouchListener, View.OnFocusChangeListener,
    TextWatcher {

    private lateinit var clearIcon: Drawable

    constructor(context: Context) : super(context) {
        // setCompoundDrawables draws with the drawable's current bounds, so they are set here; a
        // new Drawable starts visible, so the next call really removes it from the right slot.
        clearIcon = DrawableCompat.wrap(ContextCompat.getDrawable(context, R.drawable.ic_delete_core)!!)
        clearIcon.setBounds(0, 0, clearIcon.intrinsicWidth, clearIcon.intrinsicHeight)
        setClearIconVisible(false)
        super.setOnTouchListener(this)
        super.setOnFocusChangeListener(this)
    }

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs) {
        clearIcon = DrawableCompat.wrap(ContextCompat.getDrawable(context, R.drawable.ic_delete_core)!!)
        clearIcon.setBounds(0, 0, clearIcon.intrinsicWidth, clearIcon.intrinsicHeight)
        setClearIconVisible(false)
        super.setOnTouchListener(this)
        super.setOnFocusChangeListener(this)
    }

    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(
        context,
        attrs,
        defStyleAttr
    ) {
        clearIcon = DrawableCompat.wrap(ContextCompat.getDrawable(context, R.drawable.ic_delete_core)!!)
        clearIcon.setBounds(0, 0, clearIcon.intrinsicWidth, clearIcon.intrinsicHeight)
        setClearIconVisible(false)
        super.setOnTouchListener(this)
        super.setOnFocusChangeListener(this)
    }

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        // The watcher is added only while attached, so text changed while detached leaves the icon
        // as it is until the next focus change.
        super.addTextChangedListener(this)
    }

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        super.removeTextChangedListener(this)
    }

    override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}

    override fun onTextChanged(s: CharSequence?, start: Int, lengthBefore: Int, lengthAfter: Int) {
        if (isFocused) {
            // Clearing through the icon sends empty text here, which hides the icon.
            setClearIconVisible(s?.isNotEmpty() == true)
        }
    }

    override fun afterTextChanged(s: Editable?) {}

    override fun onFocusChange(v: View, hasFocus: Boolean) {
        if (hasFocus && text != null) {
            setClearIconVisible(text.length > 0)
        } else {
            setClearIconVisible(false)
        }
        onFocusListener?.onFocusChange(v, hasFocus)
    }

    override fun onTouch(v: View?, event: MotionEvent?): Boolean {
        event?.let {
            val x = it.x.toInt()
            // With width 600, paddingRight 20 and a 48-pixel icon, taps with x above 532 hit the
            // icon. Every event there is consumed so the field does not handle it, and only
            // ACTION_UP clears the text.
            if (clearIcon.isVisible && x > width - paddingRight - clearIcon.intrinsicWidth) {
                if (it.action == MotionEvent.ACTION_UP) {
                    setText("")
                }
                return true
            }
            // An outside touch listener only sees events outside the icon zone, and its result is
            // returned as this method's result.
            onTouchListener?.let { l -> return l.onTouch(v, event) }
        }
        return false
    }

    private var onTouchListener: OnTouchListener? = null
    private var onFocusListener: OnFocusChangeListener? = null

    /**
     *
     * 保存外部设置的监听，避免覆盖控件自身的监听
     *
     */
    override fun setOnTouchListener(listener: OnTouchListener?) {
        onTouchListener = listener
    }

    /**
     *
     * 保存外部设置的监听，避免覆盖控件自身的监听
     *
     */
    override fun setOnFocusChangeListener(listener: OnFocusChangeListener?) {
        onFocusListener = listener
    }

    private fun setClearIconVisible(visible: Boolean) {
        clearIcon.apply {
            // Skips a needless setCompoundDrawables call when the state already matches.
            if (isVisible == visible) return
            setVisible(visible, false)
            // Index 2 is the right drawable; the left, top and bottom ones are passed back
            // unchanged.
            val borders = compoundDrawables
            setCompoundDrawables(
                borders[0], borders[1],
                if (visible) clearIcon else null,
                borders[3]
            )
        }
    }

}
