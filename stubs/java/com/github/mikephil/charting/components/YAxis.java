/* Stand-in for MPAndroidChart's YAxis (com.github.mikephil.charting, v3.1.0 names, not served by any registry): only the members this app calls. */
package com.github.mikephil.charting.components;

/** A vertical axis; LineChart has a left and a right one, both showing the data's y range. */
public class YAxis extends AxisBase {
}
