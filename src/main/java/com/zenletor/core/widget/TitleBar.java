/*
 * Builds the whole title bar in code, once, in the constructor: a FrameLayout at least 48dp tall
 * with a back ImageButton at the start, a centred single-line title, a search row that takes the
 * title's place when the tb_centerSearch attribute is true, and at the end a horizontal row of a
 * text button, an image button and a container for a custom view. Screens change these through the
 * getters, which return the live child views. setRightView is the only call that swaps a child.
 */
package com.zenletor.core.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Color;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.zenletor.core.R;

/**
 * The screens' title bar: a back button on the left, the title (or a search field) in the middle,
 * and on the right an image button, a text button or a view of the screen's own. Only the back
 * button and the title show until a screen uses the others.
 */
public class TitleBar extends FrameLayout {
    private final ImageButton leftImageButton;
    private final TextView centerTextView;
    private final EditText centerSearchEditText;
    private final ImageView centerSearchRightImageView;
    private final ImageButton rightImageButton;
    private final TextView rightTextView;
    private final FrameLayout rightContainer;
    /**
     * The one child that setRightView put into rightContainer; null until that call, or after
     * setRightView(null).
     */
    private View rightView;

    public TitleBar(Context context) {
        this(context, null);
    }

    public TitleBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        // This one 48dp size is used for the minimum height, the side of both square image buttons
        // and the search row's side margins, so the search field stays clear of the back button's
        // square; at density 2.0 it is 96 px.
        int height = dp(48);
        setMinimumHeight(height);
        // super has already applied any background from the layout's attributes, so white is only
        // used when there is none.
        if (getBackground() == null) setBackgroundColor(Color.WHITE);

        leftImageButton = new ImageButton(context);
        leftImageButton.setImageResource(R.drawable.ic_back_core);
        leftImageButton.setBackgroundColor(Color.TRANSPARENT);
        leftImageButton.setContentDescription("返回");
        addView(leftImageButton, new LayoutParams(height, height, Gravity.START | Gravity.CENTER_VERTICAL));

        centerTextView = new TextView(context);
        centerTextView.setTextColor(Color.parseColor("#333333"));
        centerTextView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 17);
        centerTextView.setSingleLine(true);
        // WRAP_CONTENT with Gravity.CENTER centres the title on the full bar width, whatever sits
        // at either end.
        addView(centerTextView, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, Gravity.CENTER));

        // A search bar takes the middle instead of the title when the layout asks for it.
        TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.TitleBar);
        boolean search = a.getBoolean(R.styleable.TitleBar_tb_centerSearch, false);
        // attrs is null when the one-argument constructor is used; the default false then applies
        // and the title shows.
        a.recycle();
        LinearLayout searchBar = new LinearLayout(context);
        searchBar.setGravity(Gravity.CENTER_VERTICAL);
        searchBar.setVisibility(search ? VISIBLE : GONE);
        // Both visibilities come from the same flag, so exactly one of the title and the search
        // row is shown.
        centerTextView.setVisibility(search ? GONE : VISIBLE);
        centerSearchEditText = new EditText(context);
        centerSearchEditText.setSingleLine(true);
        centerSearchEditText.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
        // Width 0 with weight 1 gives the field all of the row's width left after the 24dp clear
        // icon.
        searchBar.addView(centerSearchEditText, new LinearLayout.LayoutParams(0, LayoutParams.WRAP_CONTENT, 1));
        centerSearchRightImageView = new ImageView(context);
        centerSearchRightImageView.setImageResource(R.drawable.ic_delete_core);
        centerSearchRightImageView.setContentDescription("清除");
        searchBar.addView(centerSearchRightImageView, new LinearLayout.LayoutParams(dp(24), dp(24)));
        LayoutParams searchParams = new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT, Gravity.CENTER);
        searchParams.leftMargin = height;
        searchParams.rightMargin = height;
        addView(searchBar, searchParams);

        LinearLayout right = new LinearLayout(context);
        right.setGravity(Gravity.CENTER_VERTICAL);
        addView(right, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.MATCH_PARENT, Gravity.END | Gravity.CENTER_VERTICAL));

        rightTextView = new TextView(context);
        rightTextView.setTextColor(Color.parseColor("#333333"));
        rightTextView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 15);
        rightTextView.setPadding(dp(12), 0, dp(12), 0);
        // The right row lays out its children from start to end in the order they are added: text,
        // image button, then the custom-view container.
        right.addView(rightTextView, new LinearLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));

        rightImageButton = new ImageButton(context);
        rightImageButton.setBackgroundColor(Color.TRANSPARENT);
        right.addView(rightImageButton, new LinearLayout.LayoutParams(height, height));

        rightContainer = new FrameLayout(context);
        right.addView(rightContainer, new LinearLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.MATCH_PARENT));
    }

    private int dp(int value) {
        // Rounds to the nearest pixel by adding 0.5 before truncating: dp(12) at density 2.625 is
        // 31.5 + 0.5, giving 32.
        return (int) (value * getResources().getDisplayMetrics().density + 0.5f);
    }

    public ImageButton getLeftImageButton() {
        return leftImageButton;
    }

    public TextView getCenterTextView() {
        return centerTextView;
    }

    public EditText getCenterSearchEditText() {
        return centerSearchEditText;
    }

    public ImageView getCenterSearchRightImageView() {
        return centerSearchRightImageView;
    }

    public ImageButton getRightImageButton() {
        return rightImageButton;
    }

    public TextView getRightTextView() {
        return rightTextView;
    }

    public View getRightView() {
        return rightView;
    }

    /** Puts a view of the screen's own at the right end, in place of any earlier one. */
    public void setRightView(View view) {
        // Clearing first keeps at most one custom view at the right end; passing null just empties
        // it.
        rightContainer.removeAllViews();
        rightView = view;
        if (view != null) rightContainer.addView(view);
    }
}
