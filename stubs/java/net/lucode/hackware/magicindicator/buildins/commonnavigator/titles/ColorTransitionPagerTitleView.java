/* Stand-in for MagicIndicator's ColorTransitionPagerTitleView (net.lucode.hackware.magicindicator, not served by any registry): only the members this app calls. */
package net.lucode.hackware.magicindicator.buildins.commonnavigator.titles;

import android.animation.ArgbEvaluator;
import android.content.Context;
import android.view.Gravity;
import android.widget.TextView;

import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerTitleView;

/** A text title whose colour moves between the normal and the selected colour as the pager scrolls. */
public class ColorTransitionPagerTitleView extends TextView implements IPagerTitleView {

    private final ArgbEvaluator argb = new ArgbEvaluator();
    private int normalColor = 0xFF000000;
    private int selectedColor = 0xFF000000;

    public ColorTransitionPagerTitleView(Context context) {
        super(context);
        setGravity(Gravity.CENTER);
        setSingleLine();
        int pad = (int) (10 * context.getResources().getDisplayMetrics().density);
        setPadding(pad, 0, pad, 0);
    }

    public int getNormalColor() {
        return normalColor;
    }

    public void setNormalColor(int normalColor) {
        this.normalColor = normalColor;
    }

    public int getSelectedColor() {
        return selectedColor;
    }

    public void setSelectedColor(int selectedColor) {
        this.selectedColor = selectedColor;
    }

    @Override
    public void onSelected(int index, int totalCount) {
        // This stub switches straight to the selected colour. MagicIndicator's
        // ColorTransitionPagerTitleView leaves onSelected and onDeselected empty and changes
        // colour only through onEnter and onLeave.
        setTextColor(selectedColor);
    }

    @Override
    public void onDeselected(int index, int totalCount) {
        setTextColor(normalColor);
    }

    @Override
    public void onLeave(int index, int totalCount, float leavePercent, boolean leftToRight) {
        setTextColor((Integer) argb.evaluate(leavePercent, selectedColor, normalColor));
    }

    @Override
    public void onEnter(int index, int totalCount, float enterPercent, boolean leftToRight) {
        setTextColor((Integer) argb.evaluate(enterPercent, normalColor, selectedColor));
    }
}
