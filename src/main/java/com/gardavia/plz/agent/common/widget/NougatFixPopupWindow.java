/*
 * A PopupWindow subclass whose two showAsDropDown overloads work the same way on API 24 and above.
 * If the height is MATCH_PARENT or at least the screen height, they shrink it to the space between
 * the anchor's bottom edge and the bottom of the screen before showing. The constructors only pass
 * through to PopupWindow. The screen size helpers read the context's display metrics in pixels.
 */
package com.gardavia.plz.agent.common.widget;

import android.annotation.TargetApi;
import android.content.Context;
import android.os.Build;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;

public class NougatFixPopupWindow extends PopupWindow {
    public NougatFixPopupWindow(Context context) {
        super(context);
    }

    public NougatFixPopupWindow() {
        super();
    }

    public NougatFixPopupWindow(View contentView) {
        super(contentView);
    }

    public NougatFixPopupWindow(int width, int height) {
        super(width, height);
    }

    public NougatFixPopupWindow(View contentView, int width, int height) {
        super(contentView, width, height);
    }

    public NougatFixPopupWindow(View contentView, int width, int height, boolean focusable) {
        super(contentView, width, height, focusable);
    }

    public NougatFixPopupWindow(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public NougatFixPopupWindow(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @TargetApi(Build.VERSION_CODES.LOLLIPOP)
    public NougatFixPopupWindow(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
    }

    /**
     * 在 Android 7.0 及以上版本修正下拉弹窗的高度
     */
    @Override
    public void showAsDropDown(View anchor) {
        // Only a MATCH_PARENT height or one at least the screen height is replaced. With
        // MATCH_PARENT (-1), a 1920 px screen and an anchor whose top is at y=300 and whose height
        // is 100, the new height is 1920 - 300 - 100 = 1520.
        if (Build.VERSION.SDK_INT >= 24) {
            int[] location = new int[2];
            anchor.getLocationOnScreen(location);
            // getHeight returns the height last set, which can be the MATCH_PARENT (-1) or
            // WRAP_CONTENT (-2) constant. WRAP_CONTENT is neither -1 nor at least the screen
            // height, so it is left as it is.
            int windowH = getHeight();
            if (windowH == ViewGroup.LayoutParams.MATCH_PARENT || getScreenHeight(anchor.getContext()) <= windowH) {
                setHeight(getScreenHeight(anchor.getContext()) - location[1] - anchor.getHeight());
            }
        }
        super.showAsDropDown(anchor);
    }

    @Override
    public void showAsDropDown(View anchor, int xoff, int yoff) {
        if (Build.VERSION.SDK_INT >= 24) {
            int[] location = new int[2];
            anchor.getLocationOnScreen(location);
            int windowH = getHeight();
            if (windowH == ViewGroup.LayoutParams.MATCH_PARENT || getScreenHeight(anchor.getContext()) <= windowH) {
                // This is the same bound as in the one-argument overload: screen height minus the
                // anchor's top on screen minus its height. Neither xoff nor yoff enters the
                // calculation.
                setHeight(getScreenHeight(anchor.getContext()) - location[1] - anchor.getHeight());
            }
            // On API 24 and above the four-argument overload is used, with Gravity.BOTTOM as its
            // gravity argument. Older releases take the plain three-argument call in the else
            // branch.
            super.showAsDropDown(anchor, xoff, yoff, Gravity.BOTTOM);
        } else {
            super.showAsDropDown(anchor, xoff, yoff);
        }
        // Runs after showing in both branches, so the popup's currently set state is applied to
        // the window that was just shown.
        super.update();
    }

    // 获取屏幕高度
    public int getScreenHeight(Context context) {
        // Returns a pixel height from the context's resources. Both show overloads call it on
        // every show, so the value is read fresh each time.
        return context.getResources().getDisplayMetrics().heightPixels;
    }

    // 获取屏幕宽度
    public int getScreenWidth(Context context) {
        return context.getResources().getDisplayMetrics().widthPixels;
    }

}
