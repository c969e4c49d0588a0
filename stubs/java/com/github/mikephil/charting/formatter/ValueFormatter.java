/* Stand-in for MPAndroidChart's ValueFormatter (com.github.mikephil.charting, v3.1.0 names, not served by any registry): only the members this app calls. */
package com.github.mikephil.charting.formatter;

/** Turns an axis or data value into its label; subclasses override getFormattedValue. */
public abstract class ValueFormatter {

    /** Whole numbers without decimals, others with one decimal. */
    public String getFormattedValue(float value) {
        if (value == (long) value) return Long.toString((long) value);
        return String.format(java.util.Locale.ROOT, "%.1f", value);
    }
}
