/*
 * A vertical letter index drawn directly on a canvas: 26 letters plus "#" share the view's height
 * in equal integer-sized slots, with any leftover pixels split into a top margin. onSizeChanged
 * fixes the slot height, and onDraw paints each label centered in its slot, using the second paint
 * for the touched one. onTouchEvent maps the finger's y position to a slot. When the slot changes,
 * the label is shown in an optional overlay TextView and the listener is called; lifting or
 * cancelling the touch clears the highlight and hides the overlay.
 */
package com.gardavia.plz.agent.common.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.gardavia.plz.agent.common.R;
import com.gardavia.plz.agent.common.util.DisplayUtils;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class SideIndexBar extends View {
    private static final String[] DEFAULT_INDEX_ITEMS = {"A", "B", "C", "D", "E",
        "F", "G", "H", "I", "J", "K", "L", "M", "N",
        "O", "P", "Q", "R", "S", "T", "U", "V", "W",
        "X", "Y", "Z", "#"};
    private TextView mOverlayTextView;
    private List<String> mIndexItems;
    /**
     * init overwrites this with 12 sp converted to pixels before anything is drawn.
     */
    private int mTextSize = 13;
    private int mTextColor;
    private int mTextTouchedColor;
    /**
     * A value of -1 means no slot is highlighted; touch sets it, and ACTION_UP or ACTION_CANCEL
     * resets it.
     */
    private int mCurrentIndex = -1;
    private Paint mPaint, mTouchedPaint;
    /** 每一个item的高度 **/
    private float mItemHeight;
    private OnIndexTouchedChangedListener mOnIndexChangedListener;
    private int mHeight;
    private int mWidth;
    private float mTopMargin;
    /**
     * A height change of exactly this amount is treated as a real resize in onSizeChanged; it
     * stays 0 until the setter is called.
     */
    private int navigationBarHeight;

    public void setNavigationBarHeight(int navigationBarHeight) {
        this.navigationBarHeight = navigationBarHeight;
    }

    public SideIndexBar(Context context) {
        this(context, null);
    }

    public SideIndexBar(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public SideIndexBar(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }

    private void init(Context context) {
        mIndexItems = new ArrayList<>();
        mIndexItems.addAll(Arrays.asList(DEFAULT_INDEX_ITEMS));
        // 配置默认参数
        mTextSize = DisplayUtils.sp2px(getContext(), 12);
        mTextColor = ContextCompat.getColor(getContext(), R.color.c6);
        mTextTouchedColor = ContextCompat.getColor(getContext(), R.color.c3);
        mPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        mPaint.setTextSize(mTextSize);
        mPaint.setColor(mTextColor);
        mTouchedPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        mTouchedPaint.setTextSize(mTextSize);
        mTouchedPaint.setColor(mTextTouchedColor);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);

        for (int i = 0; i < mIndexItems.size(); i++) {
            String indexStr = mIndexItems.get(i);
            Paint.FontMetrics metrics = mPaint.getFontMetrics();
            float x = (mWidth - mPaint.measureText(indexStr)) / 2;
            // Computes the baseline that centers the text vertically in slot i: half the slot,
            // plus half the font's top-to-bottom span, minus its descent. For example, with a 40
            // px slot, top -30 and bottom 8, the result is 20 + 19 - 8 = 31, and 40 * i is added
            // for each later slot.
            float y = mItemHeight / 2 + (metrics.bottom - metrics.top) / 2 - metrics.bottom + mItemHeight * i;
            canvas.drawText(indexStr, x, y + mTopMargin, i == mCurrentIndex ? mTouchedPaint : mPaint);
        }
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        mWidth = getWidth();
        // A change of exactly navigationBarHeight, in either direction, is taken as the new
        // height. Any other change keeps the larger of the current and old heights, so a shrink
        // leaves the slots unchanged. On the first layout oldh is 0, so h is used.
        if (Math.abs(h - oldh) == navigationBarHeight) {
            mHeight = h;
        } else {
            mHeight = Math.max(getHeight(), oldh);
        }
        // mHeight / size is integer division before the result widens to float, so the leftover
        // pixels go into mTopMargin. For example, 1000 px over 27 items gives 37 px slots, uses
        // 999 px, and leaves a top margin of 0.5.
        mItemHeight = mHeight / mIndexItems.size();
        mTopMargin = (mHeight - mItemHeight * mIndexItems.size()) / 2;
    }

    @Override
    public boolean performClick() {
        return super.performClick();
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Runs on every event, including each ACTION_MOVE, so an attached click listener fires
        // repeatedly during a drag.
        performClick();
        int action = event.getAction();
        switch (action) {
            case MotionEvent.ACTION_DOWN:
            case MotionEvent.ACTION_MOVE:
                float y = event.getY();
                int currentIndex = -1;
                int indexBarSize = mIndexItems.size();
                // Using the slots above, y = 100 gives (100 - 0.5) / 37, which truncates to 2, the
                // "C" slot. A y just above the margin gives a small negative quotient that the
                // cast truncates to 0. Values further out on either side are clamped to the first
                // or last slot.
                int indexOfTouched = (int) ((y - mTopMargin) / mItemHeight);
                // 根据y坐标获取触摸位置所在item的index
                if (indexOfTouched < 0) {
                    currentIndex = 0;
                } else if (indexOfTouched >= indexBarSize) {
                    currentIndex = indexBarSize - 1;
                } else {
                    currentIndex = indexOfTouched;
                }
                // Without a listener, nothing is highlighted and the overlay stays hidden. The
                // range checks always pass after the clamping above.
                if (null != mOnIndexChangedListener
                        && currentIndex >= 0
                        && currentIndex < indexBarSize) {
                    // Only a change of slot triggers the overlay, the callback and the redraw, so
                    // moving within one slot reports nothing new.
                    if (currentIndex != mCurrentIndex) {
                        mCurrentIndex = currentIndex;
                        if (null != mOverlayTextView) {
                            mOverlayTextView.setVisibility(View.VISIBLE);
                            mOverlayTextView.setText(mIndexItems.get(currentIndex));
                        }
                        mOnIndexChangedListener.onIndexChanged(mIndexItems.get(currentIndex), currentIndex);
                        invalidate();
                    }
                }
                break;
            case MotionEvent.ACTION_CANCEL:
            case MotionEvent.ACTION_UP:
                mCurrentIndex = -1;
                if (null != mOverlayTextView) {
                    mOverlayTextView.setVisibility(View.GONE);
                }
                invalidate();
                break;
            default:
                break;
        }
        // Consuming every event, including ACTION_DOWN, keeps the following ACTION_MOVE and
        // ACTION_UP events coming to this view.
        return true;
    }

    /**
     * Both setters return this so they can be chained; the overlay may stay null, and touches then
     * only call the listener.
     */
    public SideIndexBar setOverlayTextView(TextView view) {
        mOverlayTextView = view;
        return this;
    }


    public SideIndexBar setOnIndexChangedListener(OnIndexTouchedChangedListener listener) {
        mOnIndexChangedListener = listener;
        return this;
    }

    public interface OnIndexTouchedChangedListener {
        void onIndexChanged(String text, int index);
    }

}
