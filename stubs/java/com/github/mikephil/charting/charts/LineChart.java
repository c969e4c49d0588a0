/* Stand-in for MPAndroidChart's LineChart (com.github.mikephil.charting, v3.1.0 names, not served by any registry): only the members this app calls. */
package com.github.mikephil.charting.charts;

import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.RectF;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;

import com.github.mikephil.charting.components.AxisBase;
import com.github.mikephil.charting.components.Description;
import com.github.mikephil.charting.components.IMarker;
import com.github.mikephil.charting.components.Legend;
import com.github.mikephil.charting.components.XAxis;
import com.github.mikephil.charting.components.YAxis;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.data.LineData;
import com.github.mikephil.charting.data.LineDataSet;
import com.github.mikephil.charting.highlight.Highlight;
import com.github.mikephil.charting.interfaces.dataprovider.LineDataProvider;
import com.github.mikephil.charting.interfaces.datasets.ILineDataSet;
import com.github.mikephil.charting.listener.ChartTouchListener.ChartGesture;
import com.github.mikephil.charting.listener.OnChartGestureListener;
import com.github.mikephil.charting.listener.OnChartValueSelectedListener;

/**
 * A line chart without zoom or scrolling: it fits all data into the view, draws the axes, lines,
 * fills, circles and values, and a tap or a horizontal drag highlights the nearest entry and shows
 * the marker there.
 */
public class LineChart extends View implements LineDataProvider {

    private LineData data;
    private final Description description = new Description();
    private final Legend legend = new Legend();
    private final XAxis xAxis = new XAxis();
    private final YAxis axisLeft = new YAxis();
    private final YAxis axisRight = new YAxis();
    private IMarker marker;
    private OnChartValueSelectedListener selectionListener;
    private OnChartGestureListener gestureListener;
    private boolean touchEnabled = true;
    private boolean dragXEnabled = true;
    private boolean dragYEnabled = true;
    private boolean dragDecelerationEnabled = true;
    private boolean drawGridBackground;
    private String noDataText = "No chart data available.";
    private Highlight[] highlighted;
    private float phaseX = 1f;
    private ValueAnimator animator;

    private final float density;
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint textPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF content = new RectF();
    private float downX;
    private float downY;
    private ChartGesture gesture = ChartGesture.NONE;

    public LineChart(Context context, AttributeSet attrs) {
        super(context, attrs);
        density = context.getResources().getDisplayMetrics().density;
    }

    // ---- components and settings ----

    public Description getDescription() { return description; }
    public Legend getLegend() { return legend; }
    public XAxis getXAxis() { return xAxis; }
    public YAxis getAxisLeft() { return axisLeft; }
    public YAxis getAxisRight() { return axisRight; }

    public IMarker getMarker() { return marker; }
    public void setMarker(IMarker marker) { this.marker = marker; }

    public void setOnChartValueSelectedListener(OnChartValueSelectedListener l) { selectionListener = l; }
    public OnChartGestureListener getOnChartGestureListener() { return gestureListener; }
    public void setOnChartGestureListener(OnChartGestureListener l) { gestureListener = l; }

    public void setTouchEnabled(boolean enabled) { touchEnabled = enabled; }
    /** With drag on x, moving a finger sideways moves the highlight along the line. */
    public boolean isDragXEnabled() { return dragXEnabled; }
    public void setDragXEnabled(boolean enabled) { dragXEnabled = enabled; }
    /**
     * These flags are only stored here and nothing reads them; the library uses the y flag to pan
     * a zoomed chart vertically and the deceleration flag to keep a flung chart moving.
     */
    public boolean isDragYEnabled() { return dragYEnabled; }
    public void setDragYEnabled(boolean enabled) { dragYEnabled = enabled; }
    public boolean isDragDecelerationEnabled() { return dragDecelerationEnabled; }
    public void setDragDecelerationEnabled(boolean enabled) { dragDecelerationEnabled = enabled; }
    /** This chart does not zoom. */
    public void setPinchZoom(boolean enabled) { }
    /**
     * This setter is ignored here, whereas the library's setter turns scaling on or off for both
     * axes.
     */
    public void setScaleEnabled(boolean enabled) { }
    public void setDrawGridBackground(boolean enabled) { drawGridBackground = enabled; invalidate(); }
    public void setNoDataText(String text) { noDataText = text == null ? "" : text; invalidate(); }

    /** The real chart is a ViewGroup; here the request is passed straight to the parent. */
    public void requestDisallowInterceptTouchEvent(boolean disallow) {
        if (getParent() != null) getParent().requestDisallowInterceptTouchEvent(disallow);
    }

    // ---- data ----

    public LineData getData() { return data; }

    /** Null shows the no-data text. Clears the highlight. */
    public void setData(LineData data) {
        this.data = data;
        highlighted = null;
        if (data != null) data.notifyDataChanged();
        invalidate();
    }

    /** Recomputes the ranges after the data changed; call invalidate() to redraw. */
    public void notifyDataSetChanged() {
        if (data != null) data.notifyDataChanged();
    }

    /** Null or empty clears the highlight. */
    public void highlightValues(Highlight[] highs) {
        highlighted = highs == null || highs.length == 0 ? null : highs;
        invalidate();
    }

    /** Draws the lines growing from left to right over the given time. */
    public void animateX(int durationMillis) {
        if (animator != null) animator.cancel();
        animator = ValueAnimator.ofFloat(0f, 1f);
        animator.setDuration(durationMillis);
        animator.addUpdateListener(a -> {
            phaseX = (Float) a.getAnimatedValue();
            invalidate();
        });
        phaseX = 0f;
        animator.start();
    }

    // ---- drawing ----

    private boolean hasData() {
        return data != null && data.getEntryCount() > 0;
    }

    private float px(float dp) {
        return dp * density;
    }

    private float toX(float x) {
        float span = xAxis.getAxisMaximum() - xAxis.getAxisMinimum();
        return content.left + (x - xAxis.getAxisMinimum()) / span * content.width();
    }

    private float toY(float y) {
        float span = axisLeft.getAxisMaximum() - axisLeft.getAxisMinimum();
        return content.bottom - (y - axisLeft.getAxisMinimum()) / span * content.height();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (!hasData()) {
            textPaint.setTextSize(px(12));
            // The no-data text is grey here; the library draws it in an orange-yellow.
            textPaint.setColor(0xFF888888);
            textPaint.setTextAlign(Paint.Align.CENTER);
            canvas.drawText(noDataText, getWidth() / 2f, getHeight() / 2f, textPaint);
            return;
        }
        layoutContent();
        if (drawGridBackground) {
            paint.setStyle(Paint.Style.FILL);
            paint.setColor(0xFFF0F0F0);
            canvas.drawRect(content, paint);
        }
        drawXAxis(canvas);
        drawYAxis(canvas, axisLeft, true);
        drawYAxis(canvas, axisRight, false);
        for (ILineDataSet set : data.getDataSets()) drawDataSet(canvas, set);
        drawHighlights(canvas);
        // No description is drawn here, while the library draws the description text, which is
        // enabled by default, in the bottom-right corner.
        drawLegend(canvas);
    }

    private void layoutContent() {
        xAxis.calculate(data.getXMin(), data.getXMax());
        // The y range here is exactly the data range; the library's YAxis adds 10% of space above
        // and below it by default.
        axisLeft.calculate(data.getYMin(), data.getYMax());
        // The right axis copies the left axis range here, whereas the library gives each axis the
        // range of the data sets that depend on it.
        axisRight.calculate(axisLeft.getAxisMinimum(), axisLeft.getAxisMaximum());
        float pad = px(12);
        float left = pad, right = getWidth() - pad, top = pad, bottom = getHeight() - pad;
        if (axisLeft.isEnabled()) left += labelWidth(axisLeft);
        if (axisRight.isEnabled()) right -= labelWidth(axisRight);
        if (xAxis.isEnabled()) {
            float h = px(xAxis.getTextSize()) + px(6);
            if (xAxis.getPosition() == XAxis.XAxisPosition.TOP) top += h;
            else bottom -= h;
        }
        if (legend.isEnabled()) bottom -= px(legend.getTextSize()) + px(8);
        content.set(left, top, Math.max(left + 1, right), Math.max(top + 1, bottom));
    }

    private float labelWidth(AxisBase axis) {
        textPaint.setTextSize(px(axis.getTextSize()));
        float widest = 0;
        for (float v : labelValues(axis)) {
            widest = Math.max(widest, textPaint.measureText(axis.getValueFormatter().getFormattedValue(v)));
        }
        return widest + px(6);
    }

    /** The values that get a label: evenly spread when forced, else steps of at least the granularity. */
    private float[] labelValues(AxisBase axis) {
        float min = axis.getAxisMinimum(), max = axis.getAxisMaximum();
        int count = axis.getLabelCount();
        // Unlike the library's axis renderer, this code does not round the step to a round number.
        // With a count of 6 over 0 to 17, the step stays 17 / 5 = 3.4, so labels fall at 0, 3.4,
        // 6.8 and so on up to 17.
        float step = (max - min) / (count - 1);
        if (axis.isForceLabelsEnabled()) {
            float[] out = new float[count];
            for (int i = 0; i < count; i++) out[i] = min + i * step;
            return out;
        }
        if (step < axis.getGranularity()) step = axis.getGranularity();
        if (step <= 0) return new float[]{min};
        float first = (float) Math.ceil(min / step) * step;
        int n = (int) Math.floor((max - first) / step) + 1;
        float[] out = new float[Math.max(0, n)];
        for (int i = 0; i < out.length; i++) out[i] = first + i * step;
        return out;
    }

    private void drawXAxis(Canvas canvas) {
        if (!xAxis.isEnabled()) return;
        boolean top = xAxis.getPosition() == XAxis.XAxisPosition.TOP;
        float lineY = top ? content.top : content.bottom;
        paint.setStyle(Paint.Style.STROKE);
        paint.setPathEffect(null);
        paint.setStrokeWidth(px(1));
        textPaint.setTextSize(px(xAxis.getTextSize()));
        textPaint.setColor(xAxis.getTextColor());
        textPaint.setTextAlign(Paint.Align.CENTER);
        for (float v : labelValues(xAxis)) {
            float x = toX(v);
            if (xAxis.isDrawGridLinesEnabled()) {
                paint.setColor(xAxis.getGridColor());
                canvas.drawLine(x, content.top, x, content.bottom, paint);
            }
            float textY = top ? lineY - px(4) : lineY + px(4) + px(xAxis.getTextSize());
            canvas.drawText(xAxis.getValueFormatter().getFormattedValue(v), x, textY, textPaint);
        }
        if (xAxis.isDrawAxisLineEnabled()) {
            paint.setColor(xAxis.getAxisLineColor());
            canvas.drawLine(content.left, lineY, content.right, lineY, paint);
        }
    }

    private void drawYAxis(Canvas canvas, YAxis axis, boolean left) {
        if (!axis.isEnabled()) return;
        float lineX = left ? content.left : content.right;
        paint.setStyle(Paint.Style.STROKE);
        paint.setPathEffect(null);
        paint.setStrokeWidth(px(1));
        textPaint.setTextSize(px(axis.getTextSize()));
        textPaint.setColor(axis.getTextColor());
        textPaint.setTextAlign(left ? Paint.Align.RIGHT : Paint.Align.LEFT);
        for (float v : labelValues(axis)) {
            float y = toY(v);
            if (axis.isDrawGridLinesEnabled()) {
                paint.setColor(axis.getGridColor());
                canvas.drawLine(content.left, y, content.right, y, paint);
            }
            float textX = left ? lineX - px(4) : lineX + px(4);
            canvas.drawText(axis.getValueFormatter().getFormattedValue(v), textX, y + px(axis.getTextSize()) / 3, textPaint);
        }
        if (axis.isDrawAxisLineEnabled()) {
            paint.setColor(axis.getAxisLineColor());
            canvas.drawLine(lineX, content.top, lineX, content.bottom, paint);
        }
    }

    private void drawDataSet(Canvas canvas, ILineDataSet set) {
        int count = (int) Math.ceil(set.getEntryCount() * phaseX);
        if (count == 0) return;
        Path line = new Path();
        float firstX = toX(set.getEntryForIndex(0).getX());
        float prevX = firstX, prevY = toY(set.getEntryForIndex(0).getY());
        line.moveTo(prevX, prevY);
        for (int i = 1; i < count; i++) {
            Entry e = set.getEntryForIndex(i);
            float x = toX(e.getX()), y = toY(e.getY());
            LineDataSet.Mode mode = set.getMode();
            if (mode == LineDataSet.Mode.STEPPED) {
                line.lineTo(x, prevY);
                line.lineTo(x, y);
            } else if (mode == LineDataSet.Mode.CUBIC_BEZIER || mode == LineDataSet.Mode.HORIZONTAL_BEZIER) {
                float midX = (prevX + x) / 2;
                line.cubicTo(midX, prevY, midX, y, x, y);
            } else {
                line.lineTo(x, y);
            }
            prevX = x;
            prevY = y;
        }
        if (set.isDrawFilledEnabled() && count > 1) drawFill(canvas, set, line, firstX, prevX);

        paint.setStyle(Paint.Style.STROKE);
        paint.setPathEffect(null);
        paint.setColor(set.getColor());
        paint.setStrokeWidth(px(set.getLineWidth()));
        canvas.drawPath(line, paint);

        textPaint.setTextSize(px(set.getValueTextSize()));
        textPaint.setColor(set.getColor());
        textPaint.setTextAlign(Paint.Align.CENTER);
        paint.setStyle(Paint.Style.FILL);
        for (int i = 0; i < count; i++) {
            Entry e = set.getEntryForIndex(i);
            float x = toX(e.getX()), y = toY(e.getY());
            if (set.isDrawCirclesEnabled()) {
                paint.setColor(set.getCircleColor());
                canvas.drawCircle(x, y, px(set.getCircleRadius()), paint);
                if (set.isDrawCircleHoleEnabled()) {
                    paint.setColor(0xFFFFFFFF);
                    canvas.drawCircle(x, y, px(set.getCircleRadius()) / 2, paint);
                }
            }
            if (set.isDrawValuesEnabled()) {
                // Values are formatted here with the left axis formatter; the library uses the
                // data set's own value formatter.
                String text = axisLeft.getValueFormatter().getFormattedValue(e.getY());
                canvas.drawText(text, x, y - px(set.getCircleRadius()) - px(3), textPaint);
            }
        }
    }

    private void drawFill(Canvas canvas, ILineDataSet set, Path line, float firstX, float lastX) {
        float fillValue = set.getFillFormatter() != null
                ? set.getFillFormatter().getFillLinePosition(set, this) : axisLeft.getAxisMinimum();
        float fillY = toY(fillValue);
        Path area = new Path(line);
        area.lineTo(lastX, fillY);
        area.lineTo(firstX, fillY);
        area.close();
        Drawable drawable = set.getFillDrawable();
        if (drawable != null) {
            int saved = canvas.save();
            canvas.clipPath(area);
            drawable.setBounds((int) content.left, (int) content.top, (int) content.right, (int) content.bottom);
            drawable.draw(canvas);
            canvas.restoreToCount(saved);
        } else {
            paint.setStyle(Paint.Style.FILL);
            paint.setPathEffect(null);
            paint.setColor((set.getFillColor() & 0x00FFFFFF) | 0x55000000);
            canvas.drawPath(area, paint);
        }
    }

    private void drawHighlights(Canvas canvas) {
        if (highlighted == null) return;
        for (Highlight h : highlighted) {
            ILineDataSet set = data.getDataSetByIndex(h.getDataSetIndex());
            Entry e = set == null ? null : nearestEntry(set, toX(h.getX()));
            if (e == null) continue;
            float x = toX(e.getX()), y = toY(e.getY());
            paint.setStyle(Paint.Style.STROKE);
            paint.setStrokeWidth(px(1));
            paint.setColor(set.getHighLightColor());
            paint.setPathEffect(set.getDashPathEffectHighlight());
            // Only the vertical line is drawn here; by default, the library also draws a
            // horizontal highlight line through the value.
            canvas.drawLine(x, content.top, x, content.bottom, paint);
            paint.setPathEffect(null);
            if (marker != null) {
                marker.refreshContent(e, h);
                marker.draw(canvas, x, y);
            }
        }
    }

    private void drawLegend(Canvas canvas) {
        float baseline = getHeight() - px(6);
        if (legend.isEnabled()) {
            textPaint.setTextSize(px(legend.getTextSize()));
            textPaint.setColor(legend.getTextColor());
            textPaint.setTextAlign(Paint.Align.LEFT);
            paint.setStyle(Paint.Style.FILL);
            float x = content.left;
            for (ILineDataSet set : data.getDataSets()) {
                float form = px(Float.isNaN(set.getFormSize()) ? 8f : set.getFormSize());
                paint.setColor(set.getColor());
                canvas.drawRect(x, baseline - form, x + form, baseline, paint);
                x += form + px(4);
                String label = set.getLabel() == null ? "" : set.getLabel();
                canvas.drawText(label, x, baseline, textPaint);
                x += textPaint.measureText(label) + px(10);
            }
        }
    }

    // ---- touch ----

    private Entry nearestEntry(ILineDataSet set, float pixelX) {
        Entry best = null;
        float bestDistance = Float.MAX_VALUE;
        for (int i = 0; i < set.getEntryCount(); i++) {
            Entry e = set.getEntryForIndex(i);
            float d = Math.abs(toX(e.getX()) - pixelX);
            if (d < bestDistance) {
                bestDistance = d;
                best = e;
            }
        }
        return best;
    }

    private void highlightNearest(float pixelX) {
        Entry best = null;
        int bestSet = -1;
        float bestDistance = Float.MAX_VALUE;
        for (int s = 0; s < data.getDataSetCount(); s++) {
            Entry e = nearestEntry(data.getDataSetByIndex(s), pixelX);
            if (e != null && Math.abs(toX(e.getX()) - pixelX) < bestDistance) {
                bestDistance = Math.abs(toX(e.getX()) - pixelX);
                best = e;
                bestSet = s;
            }
        }
        if (best == null) {
            highlightValues(null);
            if (selectionListener != null) selectionListener.onNothingSelected();
            return;
        }
        Highlight h = new Highlight(best.getX(), best.getY(), bestSet);
        highlightValues(new Highlight[]{h});
        if (selectionListener != null) selectionListener.onValueSelected(best, h);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (!touchEnabled || !hasData()) return super.onTouchEvent(event);
        layoutContent();
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                downX = event.getX();
                downY = event.getY();
                gesture = ChartGesture.NONE;
                if (gestureListener != null) gestureListener.onChartGestureStart(event, gesture);
                return true;
            case MotionEvent.ACTION_MOVE:
                int slop = ViewConfiguration.get(getContext()).getScaledTouchSlop();
                if (gesture == ChartGesture.NONE
                        && Math.hypot(event.getX() - downX, event.getY() - downY) > slop) {
                    gesture = ChartGesture.DRAG;
                }
                if (gesture == ChartGesture.DRAG && dragXEnabled) highlightNearest(event.getX());
                return true;
            case MotionEvent.ACTION_UP:
                if (gesture == ChartGesture.NONE) {
                    gesture = ChartGesture.SINGLE_TAP;
                    // Here every tap highlights the nearest entry. In the library, tapping the
                    // value that is already highlighted clears the highlight, and a tap farther
                    // away than the maximum highlight distance selects nothing.
                    highlightNearest(event.getX());
                    if (gestureListener != null) gestureListener.onChartSingleTapped(event);
                    performClick();
                }
                if (gestureListener != null) gestureListener.onChartGestureEnd(event, gesture);
                return true;
            case MotionEvent.ACTION_CANCEL:
                if (gestureListener != null) gestureListener.onChartGestureEnd(event, gesture);
                return true;
            default:
                return true;
        }
    }

    @Override
    public boolean performClick() {
        return super.performClick();
    }
}
