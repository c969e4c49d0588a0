/*
 * Customises a chat screen. customizeChatLayout installs CustomMallMessageDraw as the renderer for
 * custom messages and appends two actions to the input area's more panel. Each action is built by
 * createMoreAction, and its click reports a fixed position to whichever OnMoreClickListener is set
 * at click time, so the listener may be set before or after customising. CustomMallMessageDraw
 * decodes a custom message's bytes into a CustomMessage and hands it to
 * CustomMallController.onDraw, skipping messages it cannot read.
 */
package com.gardavia.plz.agent.ui.chat.helper;

import android.content.Context;
import android.util.Log;

import com.google.gson.Gson;
import com.gardavia.plz.agent.R;
import com.tencent.imsdk.v2.V2TIMCustomElem;
import com.tencent.qcloud.tim.uikit.modules.chat.ChatLayout;
import com.tencent.qcloud.tim.uikit.modules.chat.layout.input.InputLayout;
import com.tencent.qcloud.tim.uikit.modules.chat.layout.inputmore.InputMoreActionUnit;
import com.tencent.qcloud.tim.uikit.modules.chat.layout.message.holder.ICustomMessageViewGroup;
import com.tencent.qcloud.tim.uikit.modules.chat.layout.message.holder.IOnCustomMessageDrawListener;
import com.tencent.qcloud.tim.uikit.modules.message.MessageInfo;

import java.nio.charset.StandardCharsets;

/**
 * 聊天界面的定制：自定义消息按房源卡片绘制（{@link CustomMallController}），
 * 输入区"更多"面板加上"我的房源"和"举报"两项，点击时把面板位置交给 {@link OnMoreClickListener}。
 */
public class ChatLayoutHelper {

    private static final String TAG = ChatLayoutHelper.class.getSimpleName();

    /**
     * 更多面板的位置：TUIKit 自带的六项（拍照、图片、录像、文件、语音通话、视频通话）占 0–5，
     * 这里加的两项接在后面。
     */
    public static final int MORE_POSITION_MY_LISTINGS = 6;
    public static final int MORE_POSITION_TIP_OFF = 7;

    private final Context mContext;
    /**
     * This field is read on each click rather than captured when the action is built, so replacing
     * or clearing it also affects actions already added; while it is null, clicks do nothing.
     */
    private OnMoreClickListener mOnMoreClickListener;

    public ChatLayoutHelper(Context context) {
        mContext = context;
    }

    public void setOnMoreClickListener(OnMoreClickListener listener) {
        mOnMoreClickListener = listener;
    }

    public void customizeChatLayout(final ChatLayout layout) {
        // 自定义消息的绘制
        layout.getMessageLayout().setOnCustomMessageDrawListener(new CustomMallMessageDraw());

        // 更多面板
        InputLayout inputLayout = layout.getInputLayout();
        inputLayout.addAction(createMoreAction(R.string.chat_more_my_listings, MORE_POSITION_MY_LISTINGS));
        inputLayout.addAction(createMoreAction(R.string.chat_more_tip_off, MORE_POSITION_TIP_OFF));
    }

    private InputMoreActionUnit createMoreAction(int titleId, final int position) {
        InputMoreActionUnit unit = new InputMoreActionUnit();
        unit.setTitleId(titleId);
        // The lambda captures position, so each unit reports its own constant, 6 or 7, whatever
        // slot the panel gives it.
        unit.setOnClickListener(v -> {
            if (mOnMoreClickListener != null) {
                mOnMoreClickListener.onMoreClick(position);
            }
        });
        return unit;
    }

    /**
     * 更多面板的点击，position 为该项在面板中的位置
     */
    public interface OnMoreClickListener {
        void onMoreClick(int position);
    }

    /**
     * 把自定义消息的 JSON 读成 {@link CustomMessage}，交给 {@link CustomMallController} 画成房源卡片；
     * 读不出来的消息不画。
     */
    public static class CustomMallMessageDraw implements IOnCustomMessageDrawListener {

        @Override
        public void onDraw(ICustomMessageViewGroup parent, MessageInfo info) {
            // A message with no underlying IM message, no custom element or no data has nothing to
            // decode, so nothing is drawn.
            if (info.getTimMessage() == null) {
                return;
            }
            V2TIMCustomElem elem = info.getTimMessage().getCustomElem();
            if (elem == null || elem.getData() == null) {
                return;
            }
            CustomMessage data = null;
            try {
                // The payload is read as UTF-8 JSON. Malformed JSON throws and is only logged, and
                // both a thrown error and a null result end without drawing.
                data = new Gson().fromJson(new String(elem.getData(), StandardCharsets.UTF_8), CustomMessage.class);
            } catch (Exception e) {
                Log.w(TAG, "invalid custom message: " + e.getMessage());
            }
            if (data == null) {
                return;
            }
            CustomMallController.onDraw(parent, data);
        }
    }
}
