/* Stand-in for MPAndroidChart's Entry (com.github.mikephil.charting, v3.1.0 names, not served by any registry): only the members this app calls. */
package com.github.mikephil.charting.data;

/** One point: x, y and an optional object the app attaches (shown by markers). */
public class Entry {
    private float x;
    private float y;
    private Object data;

    public Entry(float x, float y) {
        this.x = x;
        this.y = y;
    }

    public Entry(float x, float y, Object data) {
        this(x, y);
        this.data = data;
    }

    public float getX() {
        return x;
    }

    public float getY() {
        return y;
    }

    public Object getData() {
        return data;
    }

    @Override
    public String toString() {
        return "Entry(x=" + x + ", y=" + y + ")";
    }
}
