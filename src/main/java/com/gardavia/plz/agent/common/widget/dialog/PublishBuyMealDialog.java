package com.gardavia.plz.agent.common.widget.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.View;

import com.gardavia.plz.agent.common.R;

/**
 * Dialog shown when the publishing quota is used up: it offers buying a publishing package. The
 * listener gets the dialog and whether the user declined (true) or chose to buy (false).
 */
public class PublishBuyMealDialog extends Dialog {

    public interface OnMealBacklListener {
        void onMealBack(Dialog dialog, boolean isCancel);
    }

    private final OnMealBacklListener listener;

    public PublishBuyMealDialog(Context context, int themeResId, OnMealBacklListener listener) {
        super(context, themeResId);
        this.listener = listener;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_publish_buy_meal);
        findViewById(R.id.tvCancel).setOnClickListener(v -> callBack(true));
        findViewById(R.id.tvConfirm).setOnClickListener(v -> callBack(false));
    }

    private void callBack(boolean isCancel) {
        if (listener != null) {
            listener.onMealBack(this, isCancel);
        } else {
            dismiss();
        }
    }
}
