/* Stand-in for MPAndroidChart's ComponentBase (com.github.mikephil.charting, v3.1.0 names, not served by any registry): the settings shared by the components this app configures. */
package com.github.mikephil.charting.components;

/** Whether a chart part is drawn, and its text size (dp) and colour. */
public abstract class ComponentBase {
    private boolean enabled = true;
    private float textSize = 10f;
    private int textColor = 0xFF000000;

    public boolean isEnabled() { return enabled; }
    public void setEnabled(boolean enabled) { this.enabled = enabled; }

    public float getTextSize() { return textSize; }
    /** In dp, kept between 6 and 24. */
    public void setTextSize(float size) { textSize = Math.max(6f, Math.min(24f, size)); }

    public int getTextColor() { return textColor; }
    public void setTextColor(int color) { textColor = color; }
}
