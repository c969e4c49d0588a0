/* Stand-in for MPAndroidChart's MPPointF (com.github.mikephil.charting, v3.1.0 names, not served by any registry): the point a marker's getOffset() returns. */
package com.github.mikephil.charting.utils;

/** A mutable point in pixels. */
public class MPPointF {
    public float x;
    public float y;

    public MPPointF() {
    }

    public MPPointF(float x, float y) {
        this.x = x;
        this.y = y;
    }
}
