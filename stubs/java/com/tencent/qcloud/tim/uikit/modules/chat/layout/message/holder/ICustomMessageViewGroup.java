/* Stand-in for TUIKit's ICustomMessageViewGroup (TUIKit is a source module no registry serves): the row a custom message
 * draws itself into, either inside the bubble or as the whole row. */
package com.tencent.qcloud.tim.uikit.modules.chat.layout.message.holder;

import android.view.View;

public interface ICustomMessageViewGroup {
    void addMessageItemView(View view);

    void addMessageContentView(View view);
}
