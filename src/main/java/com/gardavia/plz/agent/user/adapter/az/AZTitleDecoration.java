/*
 * Uses the adapter's sort letters to decide whether each row starts a group. getItemOffsets
 * reserves a band of itemHeight above such rows, onDraw paints the title into that band beneath
 * the rows, and onDrawOver paints the topmost row's letter at the top padding over everything. All
 * three go through letterAt, so with an adapter other than AZBaseAdapter no space is reserved and
 * nothing is drawn.
 */
package com.gardavia.plz.agent.user.adapter.az;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.util.TypedValue;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

/**
 * Draws a letter title above the first row of each letter group of an {@link AZBaseAdapter}
 * list, and keeps the current group's title pinned at the top.
 */
public class AZTitleDecoration extends RecyclerView.ItemDecoration {
    private final TitleAttributes mAttributes;
    private final Paint mBackgroundPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint mTextPaint = new Paint(Paint.ANTI_ALIAS_FLAG);

    public AZTitleDecoration(TitleAttributes attributes) {
        // Colours and text size are copied into the paints only here, so later changes to them on
        // the attributes have no effect; itemHeight and textPadding are read on every draw.
        mAttributes = attributes;
        mBackgroundPaint.setColor(attributes.backgroundColor);
        mTextPaint.setColor(attributes.textColor);
        mTextPaint.setTextSize(attributes.textSize);
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        int position = parent.getChildAdapterPosition(view);
        // With letters A, A, B at positions 0 to 2, positions 0 and 2 get the top inset and
        // position 1 gets none.
        if (isGroupFirst(parent, position)) {
            outRect.set(0, mAttributes.itemHeight, 0, 0);
        } else {
            outRect.set(0, 0, 0, 0);
        }
    }

    @Override
    public void onDraw(Canvas c, RecyclerView parent, RecyclerView.State state) {
        int left = parent.getPaddingLeft();
        int right = parent.getWidth() - parent.getPaddingRight();
        for (int i = 0; i < parent.getChildCount(); i++) {
            View child = parent.getChildAt(i);
            int position = parent.getChildAdapterPosition(child);
            if (isGroupFirst(parent, position)) {
                int bottom = child.getTop();
                // The title band ends at the child's top, filling exactly the inset reserved for
                // it.
                drawTitle(c, left, right, bottom - mAttributes.itemHeight, bottom, letterAt(parent, position));
            }
        }
    }

    @Override
    public void onDrawOver(Canvas c, RecyclerView parent, RecyclerView.State state) {
        if (parent.getChildCount() == 0) {
            return;
        }
        // The pinned title follows the first attached child, the row currently at the top.
        View first = parent.getChildAt(0);
        int position = parent.getChildAdapterPosition(first);
        String letter = letterAt(parent, position);
        if (letter == null) {
            return;
        }
        int left = parent.getPaddingLeft();
        int right = parent.getWidth() - parent.getPaddingRight();
        int top = parent.getPaddingTop();
        drawTitle(c, left, right, top, top + mAttributes.itemHeight, letter);
    }

    private void drawTitle(Canvas c, int left, int right, int top, int bottom, String letter) {
        if (letter == null) {
            return;
        }
        c.drawRect(left, top, right, bottom, mBackgroundPaint);
        Paint.FontMetrics fm = mTextPaint.getFontMetrics();
        // Centres the text vertically. For a band from 0 to 48 with font top -30 and bottom 8, the
        // baseline is (48 - 8 + 30) / 2 = 35, so the glyphs span 5 to 43 around the middle at 24.
        float baseline = top + (bottom - top - fm.bottom - fm.top) / 2f;
        c.drawText(letter, left + mAttributes.textPadding, baseline, mTextPaint);
    }

    private String letterAt(RecyclerView parent, int position) {
        RecyclerView.Adapter<?> adapter = parent.getAdapter();
        // getChildAdapterPosition returns NO_POSITION for a child without a current adapter
        // position, for instance one being removed.
        if (adapter instanceof AZBaseAdapter && position != RecyclerView.NO_POSITION) {
            return ((AZBaseAdapter<?, ?>) adapter).getSortLetters(position);
        }
        return null;
    }

    private boolean isGroupFirst(RecyclerView parent, int position) {
        if (position == RecyclerView.NO_POSITION) {
            return false;
        }
        String letter = letterAt(parent, position);
        if (letter == null) {
            return false;
        }
        // The first row always starts a group; any other row starts one when its letter differs
        // from the letter of the row above.
        return position == 0 || !letter.equals(letterAt(parent, position - 1));
    }

    /**
     * Look of the titles: height, text size and padding (in dp/sp of the given context), and colours.
     */
    public static class TitleAttributes {
        int itemHeight;
        int textPadding;
        float textSize;
        int textColor = Color.parseColor("#999999");
        int backgroundColor = Color.parseColor("#F5F5F5");

        /**
         * The defaults are a 24 dp band, a 15 dp text inset and 13 sp text, converted with the
         * context's display metrics.
         */
        public TitleAttributes(Context context) {
            itemHeight = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 24, context.getResources().getDisplayMetrics());
            textPadding = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 15, context.getResources().getDisplayMetrics());
            textSize = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 13, context.getResources().getDisplayMetrics());
        }

        public TitleAttributes setItemHeight(int itemHeight) {
            this.itemHeight = itemHeight;
            return this;
        }

        /**
         * The colour setters only take effect if called before the decoration is constructed,
         * since its paints copy the colours once.
         */
        public TitleAttributes setTextColor(int textColor) {
            this.textColor = textColor;
            return this;
        }

        public TitleAttributes setBackgroundColor(int backgroundColor) {
            this.backgroundColor = backgroundColor;
            return this;
        }
    }
}
