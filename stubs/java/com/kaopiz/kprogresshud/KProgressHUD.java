/* Stand-in for KProgressHUD (com.kaopiz.kprogresshud, not served by any registry): only the members this app calls. */
package com.kaopiz.kprogresshud;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.GradientDrawable;
import android.view.Gravity;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.FrameLayout;
import android.widget.ProgressBar;

/** A modal spinner: a dialog with an indeterminate ProgressBar on a dark rounded panel. */
public class KProgressHUD {

    /**
     * Only the spinner exists here. KProgressHUD also offers determinate pie, annular and bar
     * styles, which this stub cannot show.
     */
    public enum Style { SPIN_INDETERMINATE }

    private final Context context;
    private Style style = Style.SPIN_INDETERMINATE;
    private int widthDp;
    private int heightDp;
    private boolean cancellable;
    private DialogInterface.OnCancelListener cancelListener;
    private Dialog dialog;

    private KProgressHUD(Context context) {
        this.context = context;
    }

    public static KProgressHUD create(Context context) {
        return new KProgressHUD(context);
    }

    public KProgressHUD setStyle(Style style) {
        this.style = style;
        return this;
    }

    /** Panel size in dp; 0 keeps the spinner's own size. */
    public KProgressHUD setSize(int width, int height) {
        this.widthDp = width;
        this.heightDp = height;
        return this;
    }

    /** Whether back (and a touch outside) dismisses the HUD. */
    public KProgressHUD setCancellable(boolean cancellable) {
        this.cancellable = cancellable;
        return this;
    }

    /** Called when the HUD is cancelled; cancelling itself is governed by setCancellable(boolean). */
    public KProgressHUD setCancellable(DialogInterface.OnCancelListener listener) {
        // The listener is only stored here and does not make the HUD cancellable. In KProgressHUD,
        // passing a listener also turns cancelling on, and passing null turns it off.
        this.cancelListener = listener;
        return this;
    }

    public KProgressHUD show() {
        if (dialog == null) dialog = buildDialog();
        dialog.setCancelable(cancellable);
        dialog.setOnCancelListener(cancelListener);
        if (!dialog.isShowing()) dialog.show();
        return this;
    }

    public void dismiss() {
        if (dialog != null && dialog.isShowing()) dialog.dismiss();
    }

    private Dialog buildDialog() {
        float density = context.getResources().getDisplayMetrics().density;
        Dialog d = new Dialog(context);
        d.requestWindowFeature(Window.FEATURE_NO_TITLE);

        GradientDrawable panel = new GradientDrawable();
        panel.setColor(0xCC000000);
        panel.setCornerRadius(10 * density);
        FrameLayout root = new FrameLayout(context);
        root.setBackground(panel);
        int pad = (int) (16 * density);
        root.setPadding(pad, pad, pad, pad);

        ProgressBar spinner = new ProgressBar(context);
        spinner.setIndeterminate(style == Style.SPIN_INDETERMINATE);
        root.addView(spinner, new FrameLayout.LayoutParams(
                ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.CENTER));

        int w = widthDp > 0 ? (int) (widthDp * density) : ViewGroup.LayoutParams.WRAP_CONTENT;
        int h = heightDp > 0 ? (int) (heightDp * density) : ViewGroup.LayoutParams.WRAP_CONTENT;
        d.setContentView(root, new ViewGroup.LayoutParams(w, h));
        Window window = d.getWindow();
        if (window != null) {
            window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            window.setLayout(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        }
        return d;
    }
}
