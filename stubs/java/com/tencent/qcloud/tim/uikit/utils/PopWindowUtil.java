/* Stand-in for TUIKit's PopWindowUtil (TUIKit is a source module no registry serves): shows a view in a focusable
 * PopupWindow at an offset inside a parent view. */
package com.tencent.qcloud.tim.uikit.utils;

import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;

public class PopWindowUtil {
    /** Shows windowView at (x, y) relative to parent's window; with no parent the window is returned unshown. */
    public static PopupWindow popupWindow(View windowView, View parent, int x, int y) {
        PopupWindow popup = new PopupWindow(windowView, ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT, true);
        popup.setBackgroundDrawable(new ColorDrawable(Color.WHITE));
        popup.setOutsideTouchable(true);
        if (parent != null && parent.getWindowToken() != null) {
            popup.showAtLocation(parent, Gravity.TOP | Gravity.START, x, y);
        }
        return popup;
    }
}
