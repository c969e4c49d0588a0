/* Stand-in for MPAndroidChart's Legend (com.github.mikephil.charting, v3.1.0 names, not served by any registry): only the members this app calls. */
package com.github.mikephil.charting.components;

/** The row of data-set labels under the chart. */
public class Legend extends ComponentBase {
}
