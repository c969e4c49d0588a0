/* Stand-in for MPAndroidChart's Highlight (com.github.mikephil.charting, v3.1.0 names, not served by any registry): only what this app's calls need. */
package com.github.mikephil.charting.highlight;

/** A selected value: its x and y, and the index of its data set. */
public class Highlight {
    private final float x;
    private final float y;
    private final int dataSetIndex;

    public Highlight(float x, float y, int dataSetIndex) {
        this.x = x;
        this.y = y;
        this.dataSetIndex = dataSetIndex;
    }

    public float getX() {
        return x;
    }

    public int getDataSetIndex() {
        return dataSetIndex;
    }

    @Override
    public String toString() {
        return "Highlight(x=" + x + ", y=" + y + ", dataSetIndex=" + dataSetIndex + ")";
    }
}
