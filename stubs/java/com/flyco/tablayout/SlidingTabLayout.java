/* Stand-in for FlycoTabLayout's SlidingTabLayout (com.flyco.tablayout, not served by any registry): only the members this app calls. */
package com.flyco.tablayout;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Typeface;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

/**
 * A scrollable row of text tabs bound to a ViewPager: tapping a tab shows its page, and the
 * selected tab is bold, coloured and underlined.
 */
public class SlidingTabLayout extends HorizontalScrollView implements ViewPager.OnPageChangeListener {

    private static final int SELECTED_COLOR = 0xFF333333;
    private static final int UNSELECTED_COLOR = 0xFF999999;

    private final LinearLayout tabs;
    private final Paint indicatorPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final float density;
    private ViewPager viewPager;
    private int currentTab;

    public SlidingTabLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    /**
     * Only the style argument is used: colours, bold selected text, the 15sp size, the 16dp
     * padding and the indicator size are all fixed here, whereas the library reads these from its
     * layout attributes.
     */
    public SlidingTabLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        density = context.getResources().getDisplayMetrics().density;
        setFillViewport(true);
        setHorizontalScrollBarEnabled(false);
        setWillNotDraw(false);
        tabs = new LinearLayout(context);
        addView(tabs, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.MATCH_PARENT));
        indicatorPaint.setColor(SELECTED_COLOR);
    }

    /** One tab per title; the pager's adapter must already be set and have as many pages. */
    public void setViewPager(ViewPager vp, String[] titles) {
        if (vp == null || vp.getAdapter() == null) {
            throw new IllegalStateException("ViewPager or its adapter can not be null");
        }
        if (titles == null || titles.length == 0) {
            throw new IllegalStateException("Titles can not be empty");
        }
        if (titles.length != vp.getAdapter().getCount()) {
            throw new IllegalStateException("Titles length must be the same as the page count");
        }
        if (viewPager != null) viewPager.removeOnPageChangeListener(this);
        viewPager = vp;
        vp.addOnPageChangeListener(this);
        tabs.removeAllViews();
        int pad = (int) (16 * density);
        for (int i = 0; i < titles.length; i++) {
            TextView tab = new TextView(getContext());
            tab.setText(titles[i]);
            tab.setGravity(Gravity.CENTER);
            tab.setTextSize(TypedValue.COMPLEX_UNIT_SP, 15);
            tab.setPadding(pad, 0, pad, 0);
            final int index = i;
            tab.setOnClickListener(v -> setCurrentTab(index));
            tabs.addView(tab, new LinearLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.MATCH_PARENT));
        }
        currentTab = vp.getCurrentItem();
        updateTabs();
    }

    public int getCurrentTab() {
        return currentTab;
    }

    public void setCurrentTab(int index) {
        currentTab = index;
        if (viewPager != null && viewPager.getCurrentItem() != index) viewPager.setCurrentItem(index);
        updateTabs();
    }

    /**
     * This method is empty here, so the indicator jumps to a new tab only when a page is selected;
     * the library moves the indicator along with the page as it scrolls.
     */
    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
    }

    @Override
    public void onPageSelected(int position) {
        currentTab = position;
        updateTabs();
    }

    @Override
    public void onPageScrollStateChanged(int state) {
    }

    private void updateTabs() {
        for (int i = 0; i < tabs.getChildCount(); i++) {
            TextView tab = (TextView) tabs.getChildAt(i);
            boolean selected = i == currentTab;
            tab.setTextColor(selected ? SELECTED_COLOR : UNSELECTED_COLOR);
            tab.setTypeface(selected ? Typeface.DEFAULT_BOLD : Typeface.DEFAULT);
        }
        View tab = tabs.getChildAt(currentTab);
        if (tab != null) smoothScrollTo(Math.max(0, tab.getLeft() - (getWidth() - tab.getWidth()) / 2), 0);
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        View tab = tabs.getChildAt(currentTab);
        if (tab == null) return;
        float width = 20 * density;
        float height = 2 * density;
        float centre = tab.getLeft() + tab.getWidth() / 2f;
        canvas.drawRect(centre - width / 2, getHeight() - height, centre + width / 2, getHeight(), indicatorPaint);
    }
}
