package com.gardavia.plz.agent.common.util;

import android.app.Activity;
import android.graphics.Rect;
import android.view.View;
import android.view.ViewTreeObserver;

/**
 * Tells whether the soft keyboard is shown over an activity, by watching how much of the
 * window stays visible above it.
 */
public class KeyboardChangeListener implements ViewTreeObserver.OnGlobalLayoutListener {

    public interface KeyBoardListener {
        /**
         * @param isShow         whether the keyboard is now shown
         * @param keyboardHeight its height in pixels, 0 when hidden
         */
        void onKeyboardChange(boolean isShow, int keyboardHeight);
    }

    private final View contentView;
    private final Rect visible = new Rect();
    private KeyBoardListener keyBoardListener;
    private boolean showing;
    private int lastHeight;

    /**
     * Starts watching the activity's content view, and stops when that view leaves the window.
     * A null activity gives a listener that never reports.
     */
    public KeyboardChangeListener(Activity activity) {
        contentView = activity == null ? null : activity.findViewById(android.R.id.content);
        if (contentView == null) {
            return;
        }
        contentView.getViewTreeObserver().addOnGlobalLayoutListener(this);
        contentView.addOnAttachStateChangeListener(new View.OnAttachStateChangeListener() {
            @Override
            public void onViewAttachedToWindow(View v) {
            }

            @Override
            public void onViewDetachedFromWindow(View v) {
                v.getViewTreeObserver().removeOnGlobalLayoutListener(KeyboardChangeListener.this);
            }
        });
    }

    public void setKeyBoardListener(KeyBoardListener keyBoardListener) {
        this.keyBoardListener = keyBoardListener;
    }

    /**
     * The keyboard counts as shown when it hides more than a quarter of the window, which the
     * navigation bar alone never does. Reports changes of state and of the shown height only.
     */
    @Override
    public void onGlobalLayout() {
        int windowHeight = contentView.getRootView().getHeight();
        if (windowHeight <= 0) {
            return;
        }
        contentView.getWindowVisibleDisplayFrame(visible);
        int hidden = windowHeight - visible.bottom;
        boolean show = hidden > windowHeight / 4;
        int height = show ? hidden : 0;
        if (show == showing && height == lastHeight) {
            return;
        }
        showing = show;
        lastHeight = height;
        if (keyBoardListener != null) {
            keyBoardListener.onKeyboardChange(show, height);
        }
    }
}
