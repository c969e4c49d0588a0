/* Stand-in for MagicIndicator's CommonNavigator (net.lucode.hackware.magicindicator, not served by any registry): only the members this app calls. */
package net.lucode.hackware.magicindicator.buildins.commonnavigator;

import android.content.Context;
import android.graphics.Rect;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;
import android.widget.TextView;

import net.lucode.hackware.magicindicator.abs.IPagerNavigator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.CommonNavigatorAdapter;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerIndicator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerTitleView;

import java.util.ArrayList;
import java.util.List;

/**
 * Lays out the adapter's title views in a row, with the indicator drawn over them. In adjust mode
 * the titles share the width equally; otherwise they keep their own widths and the row scrolls.
 */
public class CommonNavigator extends FrameLayout implements IPagerNavigator {

    private CommonNavigatorAdapter adapter;
    private boolean adjustMode;
    private int selectedIndex;
    private final List<IPagerTitleView> titles = new ArrayList<>();
    private LinearLayout titleContainer;
    private HorizontalScrollView scrollView;
    private IPagerIndicator indicator;

    public CommonNavigator(Context context) {
        super(context);
    }

    public boolean isAdjustMode() {
        return adjustMode;
    }

    public void setAdjustMode(boolean adjustMode) {
        this.adjustMode = adjustMode;
        if (adapter != null) rebuild();
    }

    public CommonNavigatorAdapter getAdapter() {
        return adapter;
    }

    public void setAdapter(CommonNavigatorAdapter adapter) {
        this.adapter = adapter;
        rebuild();
    }

    /** Asks the adapter again for every title and the indicator, keeping the selected index. */
    public void notifyDataSetChanged() {
        rebuild();
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
        int count = titles.size();
        // Titles only get onLeave and onEnter for a positive offset and always with leftToRight
        // true, whereas the library works out the direction the pages are actually scrolling.
        if (position >= 0 && position < count && positionOffset > 0f && position + 1 < count) {
            titles.get(position).onLeave(position, count, positionOffset, true);
            titles.get(position + 1).onEnter(position + 1, count, positionOffset, true);
        }
        if (indicator != null) indicator.onPageScrolled(position, positionOffset, positionOffsetPixels);
    }

    @Override
    public void onPageSelected(int position) {
        selectedIndex = position;
        applySelection();
        if (indicator != null) indicator.onPageSelected(position);
        scrollToSelected();
    }

    /**
     * This stub drops the scroll state, whereas the library passes it on to its helper and to the
     * indicator.
     */
    @Override
    public void onPageScrollStateChanged(int state) {
    }

    private void rebuild() {
        removeAllViews();
        titles.clear();
        titleContainer = null;
        scrollView = null;
        indicator = null;
        if (adapter == null) return;
        Context context = getContext();
        int count = adapter.getCount();
        if (selectedIndex >= count) selectedIndex = Math.max(0, count - 1);

        titleContainer = new LinearLayout(context);
        titleContainer.setOrientation(LinearLayout.HORIZONTAL);
        for (int i = 0; i < count; i++) {
            IPagerTitleView title = adapter.getTitleView(context, i);
            titles.add(title);
            if (title instanceof View) {
                LinearLayout.LayoutParams lp = adjustMode
                        ? new LinearLayout.LayoutParams(0, LayoutParams.MATCH_PARENT, 1f)
                        : new LinearLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.MATCH_PARENT);
                titleContainer.addView((View) title, lp);
            }
        }

        FrameLayout content = new FrameLayout(context);
        content.addView(titleContainer, new LayoutParams(
                adjustMode ? LayoutParams.MATCH_PARENT : LayoutParams.WRAP_CONTENT, LayoutParams.MATCH_PARENT));
        indicator = adapter.getIndicator(context);
        if (indicator instanceof View) {
            content.addView((View) indicator, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        }
        if (adjustMode) {
            addView(content, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        } else {
            scrollView = new HorizontalScrollView(context);
            scrollView.setHorizontalScrollBarEnabled(false);
            scrollView.setFillViewport(true);
            scrollView.addView(content, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.MATCH_PARENT));
            addView(scrollView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        }
        titleContainer.addOnLayoutChangeListener(
                (v, l, t, r, b, ol, ot, or, ob) -> providePositions());
        applySelection();
        if (indicator != null) indicator.onPageSelected(selectedIndex);
    }

    private void applySelection() {
        int count = titles.size();
        for (int i = 0; i < count; i++) {
            if (i == selectedIndex) titles.get(i).onSelected(i, count);
            else titles.get(i).onDeselected(i, count);
        }
    }

    private void providePositions() {
        if (indicator == null || titleContainer == null) return;
        List<Rect> bounds = new ArrayList<>();
        List<Rect> contents = new ArrayList<>();
        for (int i = 0; i < titleContainer.getChildCount(); i++) {
            View v = titleContainer.getChildAt(i);
            Rect r = new Rect(v.getLeft(), v.getTop(), v.getRight(), v.getBottom());
            bounds.add(r);
            int contentWidth = r.width();
            if (v instanceof TextView) {
                TextView tv = (TextView) v;
                contentWidth = (int) Math.min(r.width(), tv.getPaint().measureText(String.valueOf(tv.getText())));
            }
            int left = r.left + (r.width() - contentWidth) / 2;
            contents.add(new Rect(left, r.top, left + contentWidth, r.bottom));
        }
        indicator.onPositionDataProvide(bounds, contents);
    }

    private void scrollToSelected() {
        if (scrollView == null || titleContainer == null) return;
        if (selectedIndex < 0 || selectedIndex >= titleContainer.getChildCount()) return;
        View v = titleContainer.getChildAt(selectedIndex);
        int target = v.getLeft() - (scrollView.getWidth() - v.getWidth()) / 2;
        scrollView.smoothScrollTo(Math.max(0, target), 0);
    }
}
