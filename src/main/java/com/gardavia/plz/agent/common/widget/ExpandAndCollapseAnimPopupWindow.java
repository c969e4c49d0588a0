/*
 * A popup window that, once setAnimationView has been called, grows a content view's height from 0
 * to a target height while fading in when shown below an anchor, and shrinks and fades it out
 * before closing. The open and close AnimatorSets share the stored view, height and duration, and
 * the close set's end listener sets mIsDismiss and re-enters dismiss() to close the window.
 * Without setAnimationView, both shows and dismiss behave like the base popup.
 */
package com.gardavia.plz.agent.common.widget;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.animation.ValueAnimator;
import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

/**
 * Desc 自定义伸缩popwindow
 */

public class ExpandAndCollapseAnimPopupWindow extends NougatFixPopupWindow {
    /**
     * Default animation length in milliseconds, replaced by the duration passed to
     * setAnimationView.
     */
    private int mDuration = 200;
    private AnimatorSet mOpenAnimator;
    private AnimatorSet mCloseAnimator;
    private boolean mIsDismiss = false;
    private int mContentHeight;
    private View mContentView;

    public ExpandAndCollapseAnimPopupWindow(Context context) {
        super(context);
        init();
    }

    public ExpandAndCollapseAnimPopupWindow(View contentView, int width, int height) {
        super(contentView, width, height);
        init();
    }

    private void init() {
    }

    /**
     * 设置带动画的view与动画高度
     * @param contentView
     */
    public void setAnimationView(View contentView, int duration) {
        // 需要计算高度
        contentView.measure(0, 0);
        // measure(0, 0) passes UNSPECIFIED for both dimensions, so the measured height is what the
        // view wants with no limit.
        setAnimationView(contentView, contentView.getMeasuredHeight(), duration);
    }

    /**
     * 设置带动画的view与动画高度
     * @param contentView
     * @param contentHeight
     */
    public void setAnimationView(View contentView, int contentHeight, int duration) {
        mContentView = contentView;
        mContentHeight = contentHeight;
        mDuration = duration;
        // The animators are built once, on the first call; a later call updates the stored fields
        // but the existing animators keep the view, height and duration captured then.
        if (null == mOpenAnimator)
            mOpenAnimator = createOpenAnimation();
        if (null == mCloseAnimator)
            mCloseAnimator = createCloseAnimation();

        setOutsideTouchable(false);
    }

    @Override
    public void showAsDropDown(View anchor) {
        super.showAsDropDown(anchor);
        // Only these two show overloads start the open animation.
        if (null != mOpenAnimator)
            mOpenAnimator.start();
    }

    @Override
    public void showAsDropDown(View anchor, int xoff, int yoff) {
        super.showAsDropDown(anchor, xoff, yoff);
        if (null != mOpenAnimator)
            mOpenAnimator.start();
    }

    @Override
    public void dismiss() {
        // With a close animation, closing takes two passes. The first call plays the close animation, and its end sets
        // mIsDismiss and calls back here to really close the window and reset the flag.
        if (mIsDismiss) {
            super.dismiss();
            mIsDismiss = false;
        } else {
            if (null != mCloseAnimator)
                mCloseAnimator.start();
            else
                super.dismiss();
        }
    }

    private static ValueAnimator createDropAnimator(final View view, int start, int end) {
        ValueAnimator animator = ValueAnimator.ofInt(start, end);
        animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator valueAnimator) {
                // Each frame writes the animated int into the view's layout height and reapplies
                // the params, which requests a new layout; getLayoutParams() is used without a
                // null check, so the view must already have params.
                int value = (int) valueAnimator.getAnimatedValue();
                ViewGroup.LayoutParams layoutParams = view.getLayoutParams();
                layoutParams.height = value;
                view.setLayoutParams(layoutParams);
            }
        });
        return animator;
    }

    /**
     * 创建一个打开动画
     */
    private AnimatorSet createOpenAnimation() {
        AnimatorSet AnimatorSet = new AnimatorSet();
        AnimatorSet.setDuration(mDuration);
        // Height and alpha run together over mDuration; the alpha targets the popup's own content
        // view, which may differ from the view whose height changes.
        AnimatorSet.playTogether(
                createDropAnimator(mContentView, 0, mContentHeight),
                ObjectAnimator.ofFloat(getContentView(), View.ALPHA, 0f, 1f)
        );
        AnimatorSet.setDuration(mDuration);
        return AnimatorSet;
    }

    /**
     * 创建一个收起动画
     */
    private AnimatorSet createCloseAnimation() {
        AnimatorSet AnimatorSet = new AnimatorSet();
        AnimatorSet.setDuration(mDuration);
        AnimatorSet.playTogether(
                createDropAnimator(mContentView, mContentHeight, 0),
                ObjectAnimator.ofFloat(getContentView(), View.ALPHA, 1f, 0f)
        );
        AnimatorSet.addListener(new AnimatorListenerAdapter() {

            @Override
            public void onAnimationEnd(Animator animation) {
                super.onAnimationEnd(animation);
                mIsDismiss = true;
                dismiss();
            }

        });
        AnimatorSet.setDuration(mDuration);
        return AnimatorSet;
    }

}
