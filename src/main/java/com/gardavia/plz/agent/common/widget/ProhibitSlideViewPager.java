/*
 * A ViewPager that neither handles nor intercepts touches until setTouchEnabled(true) is called.
 */
package com.gardavia.plz.agent.common.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;

import androidx.viewpager.widget.ViewPager;

public class ProhibitSlideViewPager extends ViewPager {
    /**
     * Starts as false, so a newly created pager does not respond to swipes.
     */
    private boolean mTouchEnabled = false;

    public ProhibitSlideViewPager(Context context, AttributeSet attrs){
        super(context, attrs);
    }


    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        if (mTouchEnabled) {
            return super.onTouchEvent(ev);
        }
        return false;
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        if (mTouchEnabled) {
            return super.onInterceptTouchEvent(ev);
        }
        // Never intercepting lets the child pages keep receiving their own touches while paging is
        // off.
        return false;
    }


    public void setTouchEnabled(boolean touchEnabled) {
        mTouchEnabled = touchEnabled;
    }

}
