/* Stand-in for MPAndroidChart's ChartTouchListener (com.github.mikephil.charting, v3.1.0 names, not served by any registry): only the ChartGesture names this app uses. */
package com.github.mikephil.charting.listener;

/** Holder of the gesture names reported to OnChartGestureListener. */
public final class ChartTouchListener {

    public enum ChartGesture { NONE, DRAG, X_ZOOM, Y_ZOOM, PINCH_ZOOM, ROTATE, SINGLE_TAP, DOUBLE_TAP, LONG_PRESS, FLING }

    private ChartTouchListener() {
    }
}
