/*
 * Builds and shows a centred, full-width confirmation dialog with a title, a message and up to two
 * buttons. Builder collects values into a DialogParams; create() makes the dialog through the
 * private constructor, which inflates the layout and finds the views, then apply() copies the
 * values onto those views before the cancel and dismiss settings are set. Each wired button gets
 * an OnButtonClickListener that runs the caller's callback and then closes the dialog unless
 * canDismiss is false.
 */
package com.gardavia.plz.agent.common.widget;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.drawable.ColorDrawable;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.TextView;

import com.gardavia.plz.agent.common.R;

/**
 * Desc 公共对话框
 */

public class CommDialog extends Dialog {

    /**
     * When false, button taps still run their callbacks but leave the dialog open, so the caller
     * must dismiss it.
     */
    private boolean canDismiss = true;
    private TextView tvTitle;
    private TextView tvDescription;
    private Button btnCancel;
    private Button btnConfirm;
    private View vSplitLine;

    /**
     * Private, so instances come only from Builder.create(), which fills the views found in init.
     */
    private CommDialog(Context context) {
        super(context);
        init(context);
    }

    private void init(Context context) {
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        View view = LayoutInflater.from(context).inflate(R.layout.dialog_comm, null);

        tvTitle = view.findViewById(R.id.tv_title);
        tvDescription = view.findViewById(R.id.tv_description);
        btnCancel = view.findViewById(R.id.btn_cancel);
        btnConfirm = view.findViewById(R.id.btn_confirm);
        vSplitLine = view.findViewById(R.id.v_split_line);

        setContentView(view);
        Window window = getWindow();
        window.setGravity(Gravity.CENTER);
        // The transparent window background leaves only the inflated layout's own drawing visible,
        // and MATCH_PARENT width stretches the window across the screen.
        window.setBackgroundDrawable(new ColorDrawable(android.graphics.Color.TRANSPARENT));
        WindowManager.LayoutParams params = window.getAttributes();
        params.width = WindowManager.LayoutParams.MATCH_PARENT;
        params.height = WindowManager.LayoutParams.WRAP_CONTENT;
        window.setAttributes(params);
    }

    public void setCanDismiss(boolean canDismiss) {
        this.canDismiss = canDismiss;
    }

    public interface OnClickListener {
        void onClick(CommDialog dialog);
    }

    private static class OnButtonClickListener implements View.OnClickListener {

        public CommDialog dialog;
        OnClickListener listener;

        OnButtonClickListener(CommDialog dialog, OnClickListener listener) {
            this.dialog = dialog;
            this.listener = listener;
        }

        @Override
        public void onClick(View v) {
            // The callback runs before the dismiss check, so it sees the dialog still showing; a
            // null listener makes the button only close the dialog.
            if (listener != null)
                listener.onClick(dialog);

            // 关闭弹窗
            if (dialog != null && dialog.canDismiss)
                dialog.dismiss();
        }

    }

    private static class DialogParams {
        private String title;
        String description;
        String cancelText;
        String confirmText;
        OnClickListener cancelListener;
        OnClickListener confirmListener;
        boolean cancelable = true;
        boolean canDismiss = true;
        DialogInterface.OnCancelListener onDialogCancelListener;
        DialogInterface.OnDismissListener onDismissListener;

        /**
         * Empty or null texts leave the layout's own title, message and button state untouched; a
         * button is made visible, labelled and wired only when its text is set.
         */
        void apply(CommDialog dialog) {
            dialog.setCanDismiss(canDismiss);
            // 设置标题
            if (!TextUtils.isEmpty(title)) {
                dialog.tvTitle.setText(title);
            }
            // 设置描述
            if (!TextUtils.isEmpty(description)) {
                dialog.tvDescription.setText(description);
            }
            // 设置取消按钮
            if (!TextUtils.isEmpty(cancelText)) {
                dialog.btnCancel.setVisibility(View.VISIBLE);
                dialog.btnCancel.setText(cancelText);
                dialog.btnCancel.setOnClickListener(new OnButtonClickListener(dialog, cancelListener));
            }
            // 设置确定按钮
            if (!TextUtils.isEmpty(confirmText)) {
                dialog.btnConfirm.setVisibility(View.VISIBLE);
                dialog.btnConfirm.setText(confirmText);
                dialog.btnConfirm.setOnClickListener(new OnButtonClickListener(dialog, confirmListener));
            }

            // 分割线
            if (!TextUtils.isEmpty(cancelText) && !TextUtils.isEmpty(confirmText)) {
                dialog.vSplitLine.setVisibility(View.VISIBLE);
            } else {
                dialog.vSplitLine.setVisibility(View.GONE);
            }
            // 底部
            if (!TextUtils.isEmpty(cancelText) && TextUtils.isEmpty(confirmText)) {
                dialog.btnCancel.setBackgroundResource(R.drawable.sel_btn_dialog_bottom);
            } else if (TextUtils.isEmpty(cancelText) && !TextUtils.isEmpty(confirmText)) {
                dialog.btnConfirm.setBackgroundResource(R.drawable.sel_btn_dialog_bottom);
            }
        }

    }

    public static class Builder {

        private Context context;
        private DialogParams params;

        /**
         * The context is kept for the resource-id overloads, which resolve strings with
         * context.getString and pass them to the String setters.
         */
        public Builder(Context context) {
            this.context = context;
            this.params = new DialogParams();
        }

        public Builder setTitle(String title) {
            params.title = title;
            return this;
        }

        public Builder setTitle(int resId) {
            return setTitle(context.getString(resId));
        }

        public Builder setMessage(String message) {
            params.description = message;
            return this;
        }

        public Builder setMessage(int resId) {
            return setMessage(context.getString(resId));
        }

        public Builder setCancelButton(String text, OnClickListener listener) {
            params.cancelText = text;
            params.cancelListener = listener;
            return this;
        }

        public Builder setCancelButton(int textId, OnClickListener listener) {
            return setCancelButton(context.getString(textId), listener);
        }

        public Builder setConfirmButton(String text, OnClickListener listener) {
            params.confirmText = text;
            params.confirmListener = listener;
            return this;
        }

        public Builder setConfirmButton(int textId, OnClickListener listener) {
            return setConfirmButton(context.getString(textId), listener);
        }

        public Builder setCancelable(boolean cancelable) {
            params.cancelable = cancelable;
            return this;
        }

        /**
         * False keeps the dialog open after either button is tapped; back press and outside touch
         * follow setCancelable instead.
         */
        public Builder setCanDismiss(boolean canDismiss) {
            params.canDismiss = canDismiss;
            return this;
        }

        /**
         * apply() runs on the freshly inflated views, then the cancel flag, dismiss flag and
         * listeners are set; outside touches close the dialog only when it is cancelable.
         * Package-private, so callers outside this package use show().
         */
        CommDialog create() {
            CommDialog dialog = new CommDialog(context);
            params.apply(dialog);
            dialog.setCancelable(params.cancelable);
            dialog.setCanDismiss(params.canDismiss);
            if (params.cancelable)
                dialog.setCanceledOnTouchOutside(true);
            dialog.setOnCancelListener(params.onDialogCancelListener);
            dialog.setOnDismissListener(params.onDismissListener);
            return dialog;
        }

        /**
         * Creates and shows in one step, returning the dialog so the caller can dismiss it later.
         */
        public CommDialog show() {
            CommDialog dialog = create();
            dialog.show();
            return dialog;
        }
    }

}
