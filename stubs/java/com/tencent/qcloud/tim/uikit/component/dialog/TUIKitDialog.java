/* Stand-in for TUIKit's TUIKitDialog (TUIKit is a source module no registry serves): a plain Dialog with the setters this
 * app's subclass uses. */
package com.tencent.qcloud.tim.uikit.component.dialog;

import android.app.Dialog;
import android.content.Context;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.LinearLayout;

public class TUIKitDialog {
    protected final Context context;
    protected Dialog dialog;
    protected LinearLayout content;

    public TUIKitDialog(Context context) {
        this.context = context;
        this.dialog = new Dialog(context);
    }

    /** Builds the dialog's (empty, vertical) content area; subclasses add their views to {@link #content}. */
    public TUIKitDialog builder() {
        content = new LinearLayout(context);
        content.setOrientation(LinearLayout.VERTICAL);
        dialog.setContentView(content, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT));
        return this;
    }

    public TUIKitDialog setCancelable(boolean cancelable) {
        dialog.setCancelable(cancelable);
        return this;
    }

    public TUIKitDialog setCancelOutside(boolean cancel) {
        dialog.setCanceledOnTouchOutside(cancel);
        return this;
    }

    /** Sets the dialog width to this fraction of the screen width. */
    public TUIKitDialog setDialogWidth(float fraction) {
        Window window = dialog.getWindow();
        if (window != null) {
            WindowManager.LayoutParams lp = window.getAttributes();
            lp.width = (int) (context.getResources().getDisplayMetrics().widthPixels * fraction);
            window.setAttributes(lp);
        }
        return this;
    }

    public void show() {
        dialog.show();
    }
}
