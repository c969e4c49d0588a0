/* Stand-in for Android-PickerView's BasePickerView (com.bigkoo.pickerview, not served by any registry): the dialog shared by the pickers this app calls. */
package com.bigkoo.pickerview.view;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bigkoo.pickerview.configure.PickerOptions;

/**
 * A bottom dialog: a bar with cancel, title and confirm, above a row of columns. The columns are
 * rebuilt from the current data on every show().
 */
public abstract class BasePickerView {

    protected final PickerOptions options;
    protected final Context context;
    private Dialog dialog;
    private LinearLayout columnRow;
    private TextView titleView;
    private String title = "";

    protected BasePickerView(PickerOptions options) {
        this.options = options;
        this.context = options.context;
    }

    public void setTitleText(String text) {
        title = text == null ? "" : text;
        if (titleView != null) titleView.setText(title);
    }

    public void show() {
        if (dialog == null) dialog = buildDialog();
        columnRow.removeAllViews();
        addColumns(columnRow);
        titleView.setText(title);
        // The dialog opens without any animation, whereas the library's picker slides in from the
        // bottom when it is shown.
        dialog.show();
    }

    public void dismiss() {
        if (dialog != null && dialog.isShowing()) dialog.dismiss();
    }

    /** Adds this picker's columns to the row. */
    protected abstract void addColumns(LinearLayout row);

    /** Confirm was pressed; the dialog closes afterwards. */
    protected abstract void onSubmit(View submitButton);

    protected WheelColumn newColumn(LinearLayout row) {
        WheelColumn column = new WheelColumn(context, options.lineSpacingMultiplier, Color.BLACK);
        row.addView(column, new LinearLayout.LayoutParams(0, column.getRowHeight() * WheelColumn.VISIBLE_ROWS, 1f));
        return column;
    }

    private Dialog buildDialog() {
        float density = context.getResources().getDisplayMetrics().density;
        int pad = (int) (16 * density);

        TextView cancel = barButton("取消", options.cancelColor, pad);
        cancel.setOnClickListener(v -> dismiss());
        TextView submit = barButton("确定", options.submitColor, pad);
        submit.setOnClickListener(v -> {
            onSubmit(v);
            dismiss();
        });
        titleView = new TextView(context);
        titleView.setGravity(Gravity.CENTER);
        titleView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 18);
        titleView.setTextColor(Color.BLACK);

        LinearLayout bar = new LinearLayout(context);
        bar.setBackgroundColor(0xFFF5F5F5);
        bar.setGravity(Gravity.CENTER_VERTICAL);
        bar.addView(cancel, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, (int) (44 * density)));
        bar.addView(titleView, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1f));
        bar.addView(submit, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, (int) (44 * density)));

        columnRow = new LinearLayout(context);
        columnRow.setOrientation(LinearLayout.HORIZONTAL);

        LinearLayout root = new LinearLayout(context);
        root.setOrientation(LinearLayout.VERTICAL);
        root.setBackgroundColor(Color.WHITE);
        root.addView(bar, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        root.addView(columnRow, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));

        // The picker is always a Dialog here, whereas the library by default adds the picker to
        // the activity's decor view and uses a dialog only in its dialog mode.
        Dialog d = new Dialog(context);
        d.requestWindowFeature(Window.FEATURE_NO_TITLE);
        d.setContentView(root);
        d.setCanceledOnTouchOutside(true);
        Window window = d.getWindow();
        if (window != null) {
            window.setGravity(Gravity.BOTTOM);
            window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        }
        return d;
    }

    private TextView barButton(String text, int color, int pad) {
        TextView button = new TextView(context);
        button.setText(text);
        button.setTextColor(color);
        button.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16);
        button.setGravity(Gravity.CENTER);
        button.setPadding(pad, 0, pad, 0);
        return button;
    }
}
