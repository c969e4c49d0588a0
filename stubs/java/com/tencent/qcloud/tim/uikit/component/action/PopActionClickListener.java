/* Stand-in for TUIKit's PopActionClickListener (TUIKit is a source module no registry serves): a popup menu action's click. */
package com.tencent.qcloud.tim.uikit.component.action;

public interface PopActionClickListener {
    void onActionClick(int position, Object data);
}
