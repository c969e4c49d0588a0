/*
 * Builds a PopupWindow from a Builder's settings and, while it shows, lowers the host activity's
 * window alpha to dim it. Builder.create makes the popup with the Builder's context and calls
 * apply once, which copies the view, size, animation, touch flags and dim level. The show
 * overrides call the super method first and then apply the stored level. Dismiss calls super and
 * then sets alpha back to 1.0. The activity is found again on each alpha change by unwrapping the
 * context, so a context with no activity behind it means no dimming.
 */
package com.gardavia.plz.agent.common.widget.popup;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.graphics.drawable.ColorDrawable;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.PopupWindow;

/**
 * A PopupWindow made through its Builder: content view, size, animation, outside touch, and a
 * background level that dims the host activity while the popup shows (restored on dismiss).
 */
public class CommonPopupWindow extends PopupWindow {

    private final Context context;
    /**
     * Alpha the host window takes while the popup shows. It stays 1.0 (no dimming) until apply
     * copies the Builder's value.
     */
    private float backGroundLevel = 1.0f;

    /**
     * Private so popups come only from Builder.create. The context is kept to find the activity
     * whose window is dimmed.
     */
    private CommonPopupWindow(Context context) {
        this.context = context;
    }

    @Override
    public void showAtLocation(View parent, int gravity, int x, int y) {
        super.showAtLocation(parent, gravity, x, y);
        // Dimming runs only after the popup is shown.
        setWindowAlpha(backGroundLevel);
    }

    @Override
    public void showAsDropDown(View anchor, int xoff, int yoff, int gravity) {
        super.showAsDropDown(anchor, xoff, yoff, gravity);
        setWindowAlpha(backGroundLevel);
    }

    @Override
    public void dismiss() {
        // Alpha 1.0 restores the activity window. setWindowAlpha still skips this when the popup's
        // own level is 1.0 or more, since nothing was dimmed.
        super.dismiss();
        setWindowAlpha(1.0f);
    }

    private void apply(Builder builder) {
        setContentView(builder.view);
        // Zero means no size was set, so WRAP_CONTENT is used. For example, setWidthAndHeight(0,
        // 600) gives a wrapping width and a 600 px height.
        setWidth(builder.width != 0 ? builder.width : WindowManager.LayoutParams.WRAP_CONTENT);
        setHeight(builder.height != 0 ? builder.height : WindowManager.LayoutParams.WRAP_CONTENT);
        // Zero keeps the PopupWindow's default animation.
        if (builder.animationStyle != 0) {
            setAnimationStyle(builder.animationStyle);
        }
        // A background is needed for outside touches to reach the window.
        setBackgroundDrawable(new ColorDrawable(0x00000000));
        setOutsideTouchable(builder.outsideTouchable);
        // Focus follows the same flag as outside touch. A popup that closes on outside taps
        // therefore also takes focus, and one that doesn't leaves focus with the activity.
        setFocusable(builder.outsideTouchable);
        backGroundLevel = builder.backGroundLevel;
    }

    private void setWindowAlpha(float alpha) {
        Activity activity = findActivity(context);
        // A level of 1.0 or higher means no dimming, so the window is left alone, and dismiss
        // changes nothing for such popups. A context chain with no Activity in it also skips
        // dimming.
        if (activity == null || backGroundLevel >= 1.0f) {
            return;
        }
        Window window = activity.getWindow();
        WindowManager.LayoutParams params = window.getAttributes();
        // For example, a level of 0.5 makes the whole activity window half transparent while the
        // popup shows.
        params.alpha = alpha;
        window.addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
        window.setAttributes(params);
    }

    /**
     * Walks down wrapper contexts through getBaseContext until an Activity turns up. Returns null
     * once it reaches a context that isn't a ContextWrapper, including null.
     */
    private static Activity findActivity(Context context) {
        while (context instanceof ContextWrapper) {
            if (context instanceof Activity) {
                return (Activity) context;
            }
            context = ((ContextWrapper) context).getBaseContext();
        }
        return null;
    }

    public static class Builder {
        private final Context context;
        private View view;
        private int width;
        private int height;
        /**
         * The default of 1.0 means a popup doesn't dim unless setBackGroundLevel lowers it.
         */
        private float backGroundLevel = 1.0f;
        /**
         * Defaults to true, so popups close on outside taps and take focus unless this is turned
         * off.
         */
        private boolean outsideTouchable = true;
        private int animationStyle;

        public Builder(Context context) {
            this.context = context;
        }

        public Builder setView(View view) {
            this.view = view;
            return this;
        }

        public Builder setWidthAndHeight(int width, int height) {
            this.width = width;
            this.height = height;
            return this;
        }

        /** Alpha of the host window while the popup shows: 1.0 leaves it, lower dims it. */
        public Builder setBackGroundLevel(float level) {
            this.backGroundLevel = level;
            return this;
        }

        public Builder setOutsideTouchable(boolean touchable) {
            this.outsideTouchable = touchable;
            return this;
        }

        public Builder setAnimationStyle(int animationStyle) {
            this.animationStyle = animationStyle;
            return this;
        }

        /**
         * Each call builds a new popup from the Builder's current values.
         */
        public CommonPopupWindow create() {
            CommonPopupWindow popupWindow = new CommonPopupWindow(context);
            popupWindow.apply(this);
            return popupWindow;
        }
    }
}
