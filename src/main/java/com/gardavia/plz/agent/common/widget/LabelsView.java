/*
 * Builds one styled, single-line TextView per data item and arranges them in rows, with a 5dp gap
 * between labels in a row and between rows. setLabels rebuilds the children and labelData in the
 * same order, so child i's data is labelData entry i, which each label's click listener reads when
 * tapped. onMeasure and onLayout apply the same wrapping test and both skip GONE children, so the
 * measured height matches the rows that are laid out.
 */
package com.gardavia.plz.agent.common.widget;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

/**
 * A flow layout of label TextViews: labels sit side by side and wrap onto the next line when the
 * width runs out. Each label keeps its data and position, handed to the click listener.
 */
public class LabelsView extends ViewGroup {

    /** Gives the text a label shows for one data item. */
    public interface LabelTextProvider<T> {
        /**
         * Called after the label has been styled, so a provider may also restyle it before its
         * text is set.
         */
        CharSequence getLabelText(TextView label, int position, T data);
    }

    public interface OnLabelClickListener {
        void onLabelClick(TextView label, Object data, int position);
    }

    /**
     * Kept in child order: entry i belongs to child i, and newLabel's click listener depends on
     * that alignment.
     */
    private final List<Object> labelData = new ArrayList<>();
    private OnLabelClickListener onLabelClickListener;
    /**
     * Horizontal gap between neighbouring labels, 5dp; lineMargin is the vertical gap between
     * rows.
     */
    private final int wordMargin;
    private final int lineMargin;

    public LabelsView(Context context) {
        this(context, null);
    }

    public LabelsView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public LabelsView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        wordMargin = dp(5);
        lineMargin = dp(5);
    }

    /** Shows one label per string; null clears the labels. */
    public void setLabels(List<String> labels) {
        // Null strings give empty labels; other strings lose their surrounding spaces.
        setLabels(labels, (label, position, data) -> data == null ? "" : data.trim());
    }

    /** Shows one label per item, with the text the provider gives; null clears the labels. */
    public <T> void setLabels(List<T> labels, LabelTextProvider<T> provider) {
        // Views and data are cleared together so positions stay aligned with labelData.
        removeAllViews();
        labelData.clear();
        if (labels != null) {
            for (int i = 0; i < labels.size(); i++) {
                T data = labels.get(i);
                TextView label = newLabel(i);
                label.setText(provider.getLabelText(label, i, data));
                labelData.add(data);
                addView(label);
            }
        }
    }

    public void setOnLabelClickListener(OnLabelClickListener listener) {
        onLabelClickListener = listener;
    }

    private TextView newLabel(int position) {
        TextView label = new TextView(getContext());
        label.setTextSize(TypedValue.COMPLEX_UNIT_SP, 11);
        label.setTextColor(Color.parseColor("#666666"));
        label.setPadding(dp(6), dp(2), dp(6), dp(2));
        GradientDrawable background = new GradientDrawable();
        background.setColor(Color.parseColor("#F5F5F5"));
        background.setCornerRadius(dp(2));
        label.setBackground(background);
        label.setSingleLine(true);
        // position is captured when the label is built, and the data is looked up in labelData at
        // click time.
        label.setOnClickListener(v -> {
            if (onLabelClickListener != null) {
                onLabelClickListener.onLabelClick((TextView) v, labelData.get(position), position);
            }
        });
        return label;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int widthMode = MeasureSpec.getMode(widthMeasureSpec);
        // An unbounded width never triggers a wrap, so every label stays in one row.
        int maxWidth = widthMode == MeasureSpec.UNSPECIFIED ? Integer.MAX_VALUE
                : MeasureSpec.getSize(widthMeasureSpec) - getPaddingLeft() - getPaddingRight();
        int lineWidth = 0;
        int lineHeight = 0;
        int usedWidth = 0;
        int totalHeight = 0;
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            if (child.getVisibility() == GONE) {
                continue;
            }
            measureChild(child, widthMeasureSpec, heightMeasureSpec);
            int w = child.getMeasuredWidth();
            int h = child.getMeasuredHeight();
            // A label wraps when the gap plus its width would overflow; the first label of a row
            // never wraps, so an over-wide label still gets a row of its own. With maxWidth 300, a
            // row at 250, gap 15 (5dp at density 3) and a 40 px label, 305 > 300, so it starts a
            // new row.
            if (lineWidth > 0 && lineWidth + wordMargin + w > maxWidth) {
                usedWidth = Math.max(usedWidth, lineWidth);
                totalHeight += lineHeight + lineMargin;
                lineWidth = w;
                lineHeight = h;
            } else {
                lineWidth += (lineWidth > 0 ? wordMargin : 0) + w;
                lineHeight = Math.max(lineHeight, h);
            }
        }
        // The loop adds a row's width and height only when a later label wraps, so the last row is
        // added here.
        usedWidth = Math.max(usedWidth, lineWidth);
        totalHeight += lineHeight;
        // resolveSize keeps the content size within the parent's limit, or uses the exact size
        // when one is given.
        int width = resolveSize(usedWidth + getPaddingLeft() + getPaddingRight(), widthMeasureSpec);
        int height = resolveSize(totalHeight + getPaddingTop() + getPaddingBottom(), heightMeasureSpec);
        setMeasuredDimension(width, height);
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        int maxRight = r - l - getPaddingRight();
        int x = getPaddingLeft();
        int y = getPaddingTop();
        int lineHeight = 0;
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            if (child.getVisibility() == GONE) {
                continue;
            }
            int w = child.getMeasuredWidth();
            int h = child.getMeasuredHeight();
            // Same test as in onMeasure: x already includes the gap added after the previous
            // label.
            if (x > getPaddingLeft() && x + w > maxRight) {
                x = getPaddingLeft();
                y += lineHeight + lineMargin;
                lineHeight = 0;
            }
            child.layout(x, y, x + w, y + h);
            x += w + wordMargin;
            lineHeight = Math.max(lineHeight, h);
        }
    }

    private int dp(float value) {
        return (int) (value * getResources().getDisplayMetrics().density + 0.5f);
    }
}
