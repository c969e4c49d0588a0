/* Stand-in for TUIKit's InputMoreActionUnit (TUIKit is a source module no registry serves): one action of the chat input's
 * "more" panel (title, click). */
package com.tencent.qcloud.tim.uikit.modules.chat.layout.inputmore;

import android.view.View;

public class InputMoreActionUnit {
    private int titleId;
    private View.OnClickListener onClickListener;

    public int getTitleId() { return titleId; }
    public void setTitleId(int titleId) { this.titleId = titleId; }
    public View.OnClickListener getOnClickListener() { return onClickListener; }
    public void setOnClickListener(View.OnClickListener onClickListener) { this.onClickListener = onClickListener; }
}
