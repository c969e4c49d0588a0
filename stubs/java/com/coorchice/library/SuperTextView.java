/* Stand-in for SuperTextView (com.coorchice.library, not served by any registry): only the members this app calls. */
package com.coorchice.library;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.widget.TextView;

/**
 * A TextView with a rounded, filled and outlined background. The background is drawn only once a
 * fill or stroke is set (by a setter, or by the app:stv_solid / stv_stroke_color / stv_stroke_width
 * / stv_corner attributes, read by name), so a plain android:background is otherwise left alone.
 */
public class SuperTextView extends TextView {

    private static final String APP_NS = "http://schemas.android.com/apk/res-auto";

    private int solid = Color.TRANSPARENT;
    private int strokeColor = Color.TRANSPARENT;
    private float strokeWidth;
    private float corner;

    public SuperTextView(Context context, AttributeSet attrs) {
        this(context, attrs, android.R.attr.textViewStyle);
    }

    public SuperTextView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        if (attrs != null) readAttributes(attrs);
    }

    public SuperTextView setSolid(int color) {
        solid = color;
        updateBackground();
        return this;
    }

    public SuperTextView setStrokeColor(int color) {
        strokeColor = color;
        updateBackground();
        return this;
    }

    /** Outline width in pixels. */
    public SuperTextView setStrokeWidth(float width) {
        strokeWidth = width;
        updateBackground();
        return this;
    }

    /** Outline width in whole pixels (for callers whose dp-to-px helper returns an int). */
    public SuperTextView setStrokeWidth(int width) {
        return setStrokeWidth((float) width);
    }

    private void updateBackground() {
        GradientDrawable background = new GradientDrawable();
        background.setShape(GradientDrawable.RECTANGLE);
        background.setCornerRadius(corner);
        background.setColor(solid);
        if (strokeWidth > 0) background.setStroke(Math.round(strokeWidth), strokeColor);
        setBackground(background);
    }

    private void readAttributes(AttributeSet attrs) {
        boolean styled = false;
        Integer color = colorAttr(attrs, "stv_solid");
        if (color != null) { solid = color; styled = true; }
        color = colorAttr(attrs, "stv_stroke_color");
        if (color != null) { strokeColor = color; styled = true; }
        Float size = dimensionAttr(attrs, "stv_stroke_width");
        if (size != null) { strokeWidth = size; styled = true; }
        size = dimensionAttr(attrs, "stv_corner");
        if (size != null) { corner = size; styled = true; }
        if (styled) updateBackground();
    }

    private Integer colorAttr(AttributeSet attrs, String name) {
        int res = attrs.getAttributeResourceValue(APP_NS, name, 0);
        if (res != 0) return getResources().getColor(res, getContext().getTheme());
        String value = attrs.getAttributeValue(APP_NS, name);
        if (value == null) return null;
        try {
            return Color.parseColor(value);
        } catch (IllegalArgumentException e) {
            return null;
        }
    }

    /** A dimension written as e.g. "4dp", "4.0dip", "3px" or "12sp", in pixels. */
    private Float dimensionAttr(AttributeSet attrs, String name) {
        int res = attrs.getAttributeResourceValue(APP_NS, name, 0);
        if (res != 0) return getResources().getDimension(res);
        String value = attrs.getAttributeValue(APP_NS, name);
        if (value == null) return null;
        String[] suffixes = {"dip", "dp", "sp", "px"};
        int[] unitCodes = {TypedValue.COMPLEX_UNIT_DIP, TypedValue.COMPLEX_UNIT_DIP,
                TypedValue.COMPLEX_UNIT_SP, TypedValue.COMPLEX_UNIT_PX};
        for (int i = 0; i < suffixes.length; i++) {
            if (value.endsWith(suffixes[i])) {
                try {
                    float number = Float.parseFloat(value.substring(0, value.length() - suffixes[i].length()));
                    return TypedValue.applyDimension(unitCodes[i], number, getResources().getDisplayMetrics());
                } catch (NumberFormatException e) {
                    return null;
                }
            }
        }
        return null;
    }
}
