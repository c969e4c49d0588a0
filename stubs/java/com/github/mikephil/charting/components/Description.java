/* Stand-in for MPAndroidChart's Description (com.github.mikephil.charting, v3.1.0 names, not served by any registry): only the members this app calls. */
package com.github.mikephil.charting.components;

/** The chart's description; the app gives it no text, so none is drawn. */
public class Description extends ComponentBase {
}
