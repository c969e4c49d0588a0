/* Stand-in for MPAndroidChart's LineDataProvider (com.github.mikephil.charting, v3.1.0 names, not served by any registry): what an IFillFormatter is given. */
package com.github.mikephil.charting.interfaces.dataprovider;

/** The chart as seen by a fill formatter; the app's formatter reads nothing from it. */
public interface LineDataProvider {
}
