/* Stand-in for MPAndroidChart's LineDataSet (com.github.mikephil.charting, v3.1.0 names, not served by any registry): only the members this app calls. */
package com.github.mikephil.charting.data;

import android.graphics.DashPathEffect;
import android.graphics.drawable.Drawable;

import com.github.mikephil.charting.formatter.IFillFormatter;
import com.github.mikephil.charting.interfaces.datasets.ILineDataSet;

import java.util.ArrayList;
import java.util.List;

/** A list of entries drawn as one line, with its drawing settings (sizes in dp). */
public class LineDataSet implements ILineDataSet {

    public enum Mode { LINEAR, STEPPED, CUBIC_BEZIER, HORIZONTAL_BEZIER }

    private List<Entry> values;
    private final String label;
    private float xMin, xMax, yMin, yMax;

    private int color = 0xFF8CEAFF;
    private float lineWidth = 2.5f;
    private Mode mode = Mode.LINEAR;
    private boolean drawCircles = true;
    private int circleColor = 0xFF8CEAFF;
    private float circleRadius = 4f;
    private boolean drawCircleHole = true;
    private boolean drawFilled;
    private int fillColor = 0xFF8CEAFF;
    private Drawable fillDrawable;
    private IFillFormatter fillFormatter;
    private int highLightColor = 0xFFBBAA73;
    private DashPathEffect highlightDash;
    private boolean drawValues = true;
    private float valueTextSize = 17f;
    private float formLineWidth = Float.NaN;
    private DashPathEffect formLineDashEffect;
    private float formSize = Float.NaN;

    public LineDataSet(List<Entry> values, String label) {
        this.label = label;
        setValues(values);
    }

    public List<Entry> getValues() {
        return values;
    }

    public void setValues(List<Entry> values) {
        this.values = values == null ? new ArrayList<>() : values;
        notifyDataSetChanged();
    }

    @Override
    public void notifyDataSetChanged() {
        xMin = yMin = Float.MAX_VALUE;
        xMax = yMax = -Float.MAX_VALUE;
        for (Entry e : values) {
            xMin = Math.min(xMin, e.getX());
            xMax = Math.max(xMax, e.getX());
            yMin = Math.min(yMin, e.getY());
            yMax = Math.max(yMax, e.getY());
        }
    }

    @Override public String getLabel() { return label; }
    @Override public int getEntryCount() { return values.size(); }
    @Override public Entry getEntryForIndex(int index) { return values.get(index); }
    @Override public float getXMin() { return xMin; }
    @Override public float getXMax() { return xMax; }
    @Override public float getYMin() { return yMin; }
    @Override public float getYMax() { return yMax; }

    /** No icons are drawn here. */
    public void setDrawIcons(boolean enabled) { }

    @Override public int getColor() { return color; }
    public void setColor(int color) { this.color = color; }

    @Override public float getLineWidth() { return lineWidth; }
    /**
     * The width is stored in dp, clamped to 0.2–10. MPAndroidChart converts the clamped width to
     * pixels, so a renderer reading getLineWidth() gets dp here.
     */
    public void setLineWidth(float width) { lineWidth = Math.max(0.2f, Math.min(10f, width)); }

    @Override public Mode getMode() { return mode; }
    public void setMode(Mode mode) { this.mode = mode; }

    @Override public boolean isDrawCirclesEnabled() { return drawCircles; }
    public void setDrawCircles(boolean enabled) { drawCircles = enabled; }

    @Override public int getCircleColor() { return circleColor; }
    public void setCircleColor(int color) { circleColor = color; }

    @Override public float getCircleRadius() { return circleRadius; }
    /**
     * A radius below 1 is raised to 1 in this stub. MPAndroidChart instead ignores such a radius,
     * logs an error and keeps the old one. Larger radii stay in dp here, where the library
     * converts them to pixels.
     */
    public void setCircleRadius(float radius) { circleRadius = Math.max(1f, radius); }

    @Override public boolean isDrawCircleHoleEnabled() { return drawCircleHole; }
    public void setDrawCircleHole(boolean enabled) { drawCircleHole = enabled; }

    @Override public boolean isDrawFilledEnabled() { return drawFilled; }
    public void setDrawFilled(boolean enabled) { drawFilled = enabled; }

    @Override public int getFillColor() { return fillColor; }
    /** Fills with this colour; a fill drawable set earlier is dropped. */
    public void setFillColor(int color) { fillColor = color; fillDrawable = null; }

    @Override public Drawable getFillDrawable() { return fillDrawable; }
    public void setFillDrawable(Drawable drawable) { fillDrawable = drawable; }

    @Override public IFillFormatter getFillFormatter() { return fillFormatter; }
    public void setFillFormatter(IFillFormatter formatter) { fillFormatter = formatter; }

    @Override public int getHighLightColor() { return highLightColor; }
    public void setHighLightColor(int color) { highLightColor = color; }

    @Override public DashPathEffect getDashPathEffectHighlight() { return highlightDash; }
    public void enableDashedHighlightLine(float lineLength, float spaceLength, float phase) {
        highlightDash = new DashPathEffect(new float[]{lineLength, spaceLength}, phase);
    }

    @Override public boolean isDrawValuesEnabled() { return drawValues; }
    @Override public void setDrawValues(boolean enabled) { drawValues = enabled; }

    @Override public float getValueTextSize() { return valueTextSize; }
    public void setValueTextSize(float size) { valueTextSize = size; }

    /** Width of the legend form line; NaN means the legend's default. */
    public float getFormLineWidth() { return formLineWidth; }
    public void setFormLineWidth(float width) { formLineWidth = width; }

    public DashPathEffect getFormLineDashEffect() { return formLineDashEffect; }
    public void setFormLineDashEffect(DashPathEffect effect) { formLineDashEffect = effect; }

    /** Size of the legend form; NaN means the legend's default. */
    @Override public float getFormSize() { return formSize; }
    public void setFormSize(float size) { formSize = size; }
}
