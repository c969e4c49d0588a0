/* Stand-in for MPAndroidChart's AxisBase (com.github.mikephil.charting, v3.1.0 names, not served by any registry): only the members this app calls. */
package com.github.mikephil.charting.components;

import com.github.mikephil.charting.formatter.ValueFormatter;

/** Axis settings, and the range the chart computed (or the app fixed at the bottom) for the axis. */
public abstract class AxisBase extends ComponentBase {
    private int axisLineColor = 0xFF808080;
    private final boolean drawAxisLine = true;
    private boolean drawGridLines = true;
    private final int gridColor = 0xFFDDDDDD;
    private ValueFormatter valueFormatter;
    private float granularity = 1f;
    private int labelCount = 6;
    private boolean forceLabels;
    private float axisMinimum;
    private float axisMaximum;
    private boolean customMinimum;

    public int getAxisLineColor() { return axisLineColor; }
    public void setAxisLineColor(int color) { axisLineColor = color; }

    public boolean isDrawAxisLineEnabled() { return drawAxisLine; }

    public boolean isDrawGridLinesEnabled() { return drawGridLines; }
    public void setDrawGridLines(boolean enabled) { drawGridLines = enabled; }

    public int getGridColor() { return gridColor; }

    /** The app's limit lines are not drawn here. */
    public void setDrawLimitLinesBehindData(boolean enabled) { }

    /** Never null: without one set, numbers are shown plainly. */
    public ValueFormatter getValueFormatter() {
        if (valueFormatter == null) valueFormatter = new ValueFormatter() { };
        return valueFormatter;
    }

    public void setValueFormatter(ValueFormatter formatter) { valueFormatter = formatter; }

    /** The smallest step between two labels. */
    public float getGranularity() { return granularity; }
    public void setGranularity(float granularity) { this.granularity = granularity; }

    public int getLabelCount() { return labelCount; }
    public boolean isForceLabelsEnabled() { return forceLabels; }

    /** Between 2 and 25 labels; with force, exactly that many, evenly spread from min to max. */
    public void setLabelCount(int count, boolean force) {
        labelCount = Math.max(2, Math.min(25, count));
        forceLabels = force;
    }

    public float getAxisMinimum() { return axisMinimum; }
    /** Fixes the axis minimum instead of taking it from the data. */
    public void setAxisMinimum(float min) { axisMinimum = min; customMinimum = true; }

    public float getAxisMaximum() { return axisMaximum; }

    /** Sets the range from the data, except the minimum the app fixed; an empty range is widened by 1. */
    public void calculate(float dataMin, float dataMax) {
        float min = customMinimum ? axisMinimum : dataMin;
        float max = dataMax;
        if (max <= min) {
            if (customMinimum) max = min + 1f;
            else min = max - 1f;
        }
        axisMinimum = min;
        axisMaximum = max;
    }
}
