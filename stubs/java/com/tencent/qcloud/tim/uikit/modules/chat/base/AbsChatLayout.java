/* Stand-in for TUIKit's AbsChatLayout as this app customised it (TUIKit is a source module no registry serves): the base of
 * the chat view, holding the listener told after each message is sent. */
package com.tencent.qcloud.tim.uikit.modules.chat.base;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.LinearLayout;

public abstract class AbsChatLayout extends LinearLayout {
    /** Told after a message is sent: with the text for a text message, without for any other. */
    public interface SendMessageCallbackListener {
        void sendMessageCallback();

        void sendMessageCallback(String chatMessage);
    }

    private SendMessageCallbackListener sendMessageCallbackListener;

    public AbsChatLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setSendMessageCallbackListener(SendMessageCallbackListener listener) {
        this.sendMessageCallbackListener = listener;
    }

    protected SendMessageCallbackListener getSendMessageCallbackListener() {
        return sendMessageCallbackListener;
    }
}
