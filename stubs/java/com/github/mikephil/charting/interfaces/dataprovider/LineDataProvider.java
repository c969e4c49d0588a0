/* Stand-in for MPAndroidChart's LineDataProvider (com.github.mikephil.charting, v3.1.0 names, not served by any registry): what an IFillFormatter is given. */
package com.github.mikephil.charting.interfaces.dataprovider;

import com.github.mikephil.charting.components.YAxis;
import com.github.mikephil.charting.data.LineData;

/** The chart as seen by a fill formatter. */
public interface LineDataProvider {
    LineData getLineData();

    YAxis getAxisLeft();
}
