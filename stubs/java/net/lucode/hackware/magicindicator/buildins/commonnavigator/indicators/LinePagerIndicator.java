/* Stand-in for MagicIndicator's LinePagerIndicator (net.lucode.hackware.magicindicator, not served by any registry): only the members this app calls. */
package net.lucode.hackware.magicindicator.buildins.commonnavigator.indicators;

import android.animation.ArgbEvaluator;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.RectF;
import android.view.View;

import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerIndicator;

import java.util.ArrayList;
import java.util.List;

/** A line along the bottom under the selected title, sliding between titles as the pager scrolls. */
public class LinePagerIndicator extends View implements IPagerIndicator {

    /** The line spans the whole title. */
    public static final int MODE_MATCH_EDGE = 0;
    /** The line spans the title's content (its text). */
    public static final int MODE_WRAP_CONTENT = 1;
    /** The line has a fixed width, centred under the title. */
    public static final int MODE_EXACTLY = 2;

    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final ArgbEvaluator argb = new ArgbEvaluator();
    private final RectF line = new RectF();
    private int mode = MODE_MATCH_EDGE;
    private int[] colors = {0xFF000000};
    private final float lineHeight;
    private final float exactWidth;
    private List<Rect> titleBounds = new ArrayList<>();
    private List<Rect> contentBounds = new ArrayList<>();
    private int position;
    private float offset;

    public LinePagerIndicator(Context context) {
        super(context);
        float density = context.getResources().getDisplayMetrics().density;
        lineHeight = 3 * density;
        exactWidth = 10 * density;
    }

    public int getMode() {
        return mode;
    }

    public void setMode(int mode) {
        if (mode != MODE_MATCH_EDGE && mode != MODE_WRAP_CONTENT && mode != MODE_EXACTLY) {
            throw new IllegalArgumentException("mode " + mode + " not supported");
        }
        this.mode = mode;
        invalidate();
    }

    /** One colour per title, repeating; the line blends between them while scrolling. */
    public void setColors(int... colors) {
        if (colors != null && colors.length > 0) this.colors = colors.clone();
        invalidate();
    }

    @Override
    public void onPositionDataProvide(List<Rect> titleBounds, List<Rect> contentBounds) {
        this.titleBounds = titleBounds;
        this.contentBounds = contentBounds;
        invalidate();
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
        this.position = position;
        this.offset = positionOffset;
        invalidate();
    }

    @Override
    public void onPageSelected(int position) {
        // In this stub, onPageSelected moves the line straight to the selected title and drops any
        // scroll offset. MagicIndicator's LinePagerIndicator leaves onPageSelected empty and
        // places the line only from onPageScrolled.
        this.position = position;
        this.offset = 0f;
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        int n = titleBounds.size();
        if (n == 0 || position < 0 || position >= n) return;
        int next = Math.min(position + 1, n - 1);
        float[] from = span(position);
        float[] to = span(next);
        float left = from[0] + (to[0] - from[0]) * offset;
        float right = from[1] + (to[1] - from[1]) * offset;
        int c1 = colors[position % colors.length];
        int c2 = colors[next % colors.length];
        paint.setColor((Integer) argb.evaluate(offset, c1, c2));
        line.set(left, getHeight() - lineHeight, right, getHeight());
        // This stub fixes the corner radius at half the line height, so the line has round ends.
        // The library's radius defaults to 0, giving square ends, until setRoundRadius is called.
        canvas.drawRoundRect(line, lineHeight / 2, lineHeight / 2, paint);
    }

    private float[] span(int index) {
        Rect r = (mode == MODE_WRAP_CONTENT ? contentBounds : titleBounds).get(index);
        if (mode == MODE_EXACTLY) {
            float centre = r.exactCenterX();
            return new float[]{centre - exactWidth / 2, centre + exactWidth / 2};
        }
        return new float[]{r.left, r.right};
    }
}
