/*
 * A TUIKit dialog whose window is typed as a system overlay, so it can show above other apps. It
 * is also non-cancelable and 75% wide. The constructor sets up the window, and showSystemDialog
 * displays it only if the overlay permission is held. On Android M and later without that
 * permission, it sends the user to the settings screen instead.
 */
package com.gardavia.plz.agent.ui.chat.helper;

import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.provider.Settings;
import android.view.WindowManager;

import com.tencent.qcloud.tim.uikit.component.dialog.TUIKitDialog;
import com.tencent.qcloud.tim.uikit.utils.ToastUtil;

public class TRTCDialog extends TUIKitDialog {
    private Context mContext;

    public TRTCDialog(Context context) {
        super(context);
        mContext = context;

        builder();

        WindowManager.LayoutParams layoutParams = dialog.getWindow().getAttributes();
        // Android O and later reject TYPE_SYSTEM_ALERT for app windows, so it uses
        // TYPE_APPLICATION_OVERLAY.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            layoutParams.type = WindowManager.LayoutParams.TYPE_APPLICATION_OVERLAY;
        } else {
            layoutParams.type = WindowManager.LayoutParams.TYPE_SYSTEM_ALERT;
        }
        dialog.getWindow().setAttributes(layoutParams);

        setCancelable(false);
        setCancelOutside(false);
        setDialogWidth(0.75f);
    }

    /**
     * Returns true only when this call actually showed the dialog. It returns false when the
     * permission is missing or the dialog is already showing.
     */
    public boolean showSystemDialog() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            if (!Settings.canDrawOverlays(mContext)) {
                ToastUtil.toastLongMessage("请打开设置“允许显示在其他应用的上层”选项");
                Intent intent = new Intent(Settings.ACTION_MANAGE_OVERLAY_PERMISSION);
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                mContext.startActivity(intent);
                return false;
            } else {
                if (!dialog.isShowing()) {
                    super.show();
                    return true;
                }
                return false;
            }
        } else {
            if (!dialog.isShowing()) {
                super.show();
                return true;
            }
            return false;
        }
    }
}
