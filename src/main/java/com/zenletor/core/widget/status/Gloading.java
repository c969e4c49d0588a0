/*
 * wrap moves a view into a new FrameLayout that takes the view's index and layout params in the
 * old parent. It returns a Holder that adds a white, clickable status layer above the view, hidden
 * at first. The show methods switch the layer between a progress bar and a tap-to-retry text and
 * bring it to the front; showLoadSuccess only hides it. A tap on the text shows loading again
 * before it runs the callback given to withRetry.
 */
package com.zenletor.core.widget.status;

import android.content.Context;
import android.graphics.Color;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

/**
 * Loading states shown over a screen's content: the wrapped view is put in a frame with a status
 * layer for loading and for a failed load (tap to retry).
 */
public class Gloading {
    /**
     * Gloading keeps no state of its own, so one shared instance serves every screen.
     */
    private static final Gloading DEFAULT = new Gloading();

    public static Gloading getDefault() {
        return DEFAULT;
    }

    /** Puts the view in a frame that can show a status layer over it. */
    public Holder wrap(View view) {
        FrameLayout frame = new FrameLayout(view.getContext());
        ViewGroup parent = (ViewGroup) view.getParent();
        if (parent != null) {
            int index = parent.indexOfChild(view);
            ViewGroup.LayoutParams lp = view.getLayoutParams();
            // A view has only one parent at a time, so it is removed before the frame takes its
            // slot; a view with no parent ends up inside a frame that is attached nowhere.
            parent.removeView(view);
            parent.addView(frame, index, lp);
        }
        frame.addView(view, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        return new Holder(frame);
    }

    public static class Holder {
        private final FrameLayout frame;
        private final FrameLayout layer;
        private final ProgressBar progress;
        private final TextView failed;
        private Runnable retry;

        Holder(FrameLayout frame) {
            this.frame = frame;
            Context context = frame.getContext();
            layer = new FrameLayout(context);
            layer.setBackgroundColor(Color.WHITE);
            // Because it is clickable, the layer takes the touches meant for the content under it
            // while it shows.
            layer.setClickable(true);
            progress = new ProgressBar(context);
            layer.addView(progress, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.CENTER));
            failed = new TextView(context);
            failed.setText("加载失败，点击重试");
            failed.setTextColor(Color.parseColor("#666666"));
            failed.setOnClickListener(v -> {
                if (retry != null) {
                    // Loading shows before retry runs, so a retry that reports its outcome at once
                    // leaves that outcome on screen.
                    showLoading();
                    retry.run();
                }
            });
            layer.addView(failed, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.CENTER));
            layer.setVisibility(View.GONE);
            frame.addView(layer, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        }

        /** What a tap on the failed layer runs. */
        public Holder withRetry(Runnable retry) {
            this.retry = retry;
            return this;
        }

        public void showLoading() {
            show(true);
        }

        public void showLoadFailed() {
            show(false);
        }

        public void showLoadSuccess() {
            layer.setVisibility(View.GONE);
        }

        private void show(boolean loading) {
            progress.setVisibility(loading ? View.VISIBLE : View.GONE);
            failed.setVisibility(loading ? View.GONE : View.VISIBLE);
            layer.setVisibility(View.VISIBLE);
            layer.bringToFront();
        }
    }
}
