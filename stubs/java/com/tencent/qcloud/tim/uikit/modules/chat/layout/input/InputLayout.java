/* Stand-in for TUIKit's InputLayout (TUIKit is a source module no registry serves): the chat input, a text field with a
 * send button and a "+" button that opens the "more" panel (id input_extra_area) holding the added actions. */
package com.tencent.qcloud.tim.uikit.modules.chat.layout.input;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.tencent.qcloud.tim.uikit.R;
import com.tencent.qcloud.tim.uikit.modules.chat.layout.inputmore.InputMoreActionUnit;
import com.tencent.qcloud.tim.uikit.modules.message.MessageInfo;
import com.tencent.qcloud.tim.uikit.modules.message.MessageInfoUtil;

public class InputLayout extends LinearLayout {
    public interface MessageHandler {
        void sendMessage(MessageInfo msg);
    }

    private final EditText inputText;
    private final Button sendButton;
    private final TextView moreButton;
    private final LinearLayout moreArea;
    private MessageHandler messageHandler;

    public InputLayout(Context context) {
        this(context, null);
    }

    public InputLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        LinearLayout bar = new LinearLayout(context);
        bar.setOrientation(HORIZONTAL);
        bar.setGravity(Gravity.CENTER_VERTICAL);
        inputText = new EditText(context);
        moreButton = new TextView(context);
        moreButton.setText("+");
        moreButton.setTextSize(TypedValue.COMPLEX_UNIT_SP, 22);
        int pad = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 8, getResources().getDisplayMetrics());
        moreButton.setPadding(pad, 0, pad, 0);
        sendButton = new Button(context);
        sendButton.setText("发送");
        bar.addView(inputText, new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1f));
        bar.addView(moreButton, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
        bar.addView(sendButton, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
        addView(bar, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));

        moreArea = new LinearLayout(context);
        moreArea.setId(R.id.input_extra_area);
        moreArea.setOrientation(VERTICAL);
        moreArea.setVisibility(GONE);
        addView(moreArea, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));

        moreButton.setOnClickListener(v -> moreArea.setVisibility(moreArea.getVisibility() == VISIBLE ? GONE : VISIBLE));
        sendButton.setOnClickListener(v -> {
            String text = inputText.getText().toString();
            if (TextUtils.isEmpty(text.trim())) return;
            inputText.setText("");
            if (messageHandler != null) messageHandler.sendMessage(MessageInfoUtil.buildTextMessage(text));
        });
    }

    /** Adds an action to the "more" panel, after those already there. */
    public void addAction(InputMoreActionUnit action) {
        TextView item = new TextView(getContext());
        if (action.getTitleId() != 0) item.setText(action.getTitleId());
        int pad = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 10, getResources().getDisplayMetrics());
        item.setPadding(pad, pad, pad, pad);
        item.setOnClickListener(v -> {
            moreArea.setVisibility(GONE);
            if (action.getOnClickListener() != null) action.getOnClickListener().onClick(v);
        });
        moreArea.addView(item, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
    }

    public void setMessageHandler(MessageHandler handler) { this.messageHandler = handler; }
}
