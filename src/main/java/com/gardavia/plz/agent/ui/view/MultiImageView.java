/*
 * Copies the given urls and leaves building the child views to the next measure pass, when the
 * available width is known. buildRows then creates one wide image for a single url, or horizontal
 * rows of up to three equal squares separated by a dp-based gap. Each image is loaded with Glide
 * and, on a tap, reports its list position to the listener set at that moment.
 */
package com.gardavia.plz.agent.ui.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.bumptech.glide.Glide;
import com.gardavia.plz.agent.R;

import java.util.ArrayList;
import java.util.List;

/**
 * Shows a list of image urls as a grid: one image large, otherwise rows of up to three square
 * images. A tap on an image reports its position to the OnItemClickListener.
 */
public class MultiImageView extends LinearLayout {

    /** Images in one row when there are two or more. */
    private static final int COLUMNS = 3;
    /** Gap between images, in dp. */
    private static final int GAP_DP = 4;

    public interface OnItemClickListener {
        void onItemClick(View view, int position);
    }

    /**
     * Holds a copy of the caller's list; getList returns this field itself, not a copy.
     */
    private final List<String> imagesList = new ArrayList<>();
    private OnItemClickListener onItemClickListener;

    public MultiImageView(Context context) {
        this(context, null);
    }

    public MultiImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
    }

    public void setOnItemClickListener(OnItemClickListener listener) {
        this.onItemClickListener = listener;
    }

    public List<String> getList() {
        return imagesList;
    }

    /** Replaces the images shown; null or empty hides the view. */
    public void setList(List<String> list) {
        imagesList.clear();
        if (list != null) {
            imagesList.addAll(list);
        }
        setVisibility(imagesList.isEmpty() ? GONE : VISIBLE);
        // Removing the children makes the next onMeasure rebuild the rows for the new list.
        removeAllViews();
        requestLayout();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int width = MeasureSpec.getSize(widthMeasureSpec);
        // Rows are built once per list and only when a width is known; a zero width leaves the
        // view empty until a later pass. The padding is taken off the width first.
        if (getChildCount() == 0 && !imagesList.isEmpty() && width > 0) {
            buildRows(width - getPaddingLeft() - getPaddingRight());
        }
        // Called after building, so the new rows are measured in this same pass.
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }

    private void buildRows(int width) {
        // The gap in pixels: 4 dp at density 2 gives 8 px.
        int gap = (int) (GAP_DP * getResources().getDisplayMetrics().density);
        if (imagesList.size() == 1) {
            // A single image spans the full width and is two thirds of that tall, so a 300 px
            // width gives 300 by 200.
            addView(createImage(0, width, width * 2 / 3));
            return;
        }
        // The square size after two gaps: a width of 300 with a gap of 8 gives (300 - 16) / 3 = 94
        // px, and the remainder stays empty on the right.
        int size = (width - gap * (COLUMNS - 1)) / COLUMNS;
        LinearLayout row = null;
        for (int i = 0; i < imagesList.size(); i++) {
            // A new row starts at every multiple of three, so five urls give a row of three and a
            // row of two; row is set at index 0 before it is first used.
            if (i % COLUMNS == 0) {
                row = new LinearLayout(getContext());
                row.setOrientation(HORIZONTAL);
                LayoutParams rowParams = new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
                if (i > 0) {
                    rowParams.topMargin = gap;
                }
                addView(row, rowParams);
            }
            ImageView image = createImage(i, size, size);
            // The cast holds because createImage always sets LinearLayout params; every image
            // except the first in its row gets the gap on its left.
            if (i % COLUMNS > 0) {
                ((LayoutParams) image.getLayoutParams()).leftMargin = gap;
            }
            row.addView(image);
        }
    }

    private ImageView createImage(final int position, int width, int height) {
        ImageView image = new ImageView(getContext());
        image.setScaleType(ImageView.ScaleType.CENTER_CROP);
        image.setLayoutParams(new LayoutParams(width, height));
        // The listener is read at tap time, so a listener set after the images were built still
        // receives clicks.
        image.setOnClickListener(v -> {
            if (onItemClickListener != null) {
                onItemClickListener.onItemClick(v, position);
            }
        });
        Glide.with(getContext())
                .load(imagesList.get(position))
                .placeholder(R.mipmap.ic_loading)
                .error(R.mipmap.ic_loading)
                .into(image);
        return image;
    }
}
