/* Stand-in for MagicIndicator's IPagerIndicator (net.lucode.hackware.magicindicator, not served by any registry): only what this app's calls need. */
package net.lucode.hackware.magicindicator.buildins.commonnavigator.abs;

import android.graphics.Rect;

import java.util.List;

/** Draws the selection mark over the title strip. */
public interface IPagerIndicator {
    /**
     * Called after the titles are laid out: each title's bounds, and the bounds of its content
     * (its text for a text title), in the indicator's coordinates.
     */
    void onPositionDataProvide(List<Rect> titleBounds, List<Rect> contentBounds);

    void onPageScrolled(int position, float positionOffset, int positionOffsetPixels);

    void onPageSelected(int position);
}
