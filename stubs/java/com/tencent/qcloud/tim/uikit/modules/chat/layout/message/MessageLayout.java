/* Stand-in for TUIKit's MessageLayout (TUIKit is a source module no registry serves): the list of a chat's messages. Text
 * messages show their text; custom messages are drawn by the custom-message draw listener, or show their data as text. */
package com.tencent.qcloud.tim.uikit.modules.chat.layout.message;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.tencent.qcloud.tim.uikit.modules.chat.layout.message.holder.ICustomMessageViewGroup;
import com.tencent.qcloud.tim.uikit.modules.chat.layout.message.holder.IOnCustomMessageDrawListener;
import com.tencent.qcloud.tim.uikit.modules.message.MessageInfo;

import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;

public class MessageLayout extends RecyclerView {
    private final List<MessageInfo> messages = new ArrayList<>();
    private IOnCustomMessageDrawListener onCustomMessageDrawListener;

    public MessageLayout(Context context) {
        this(context, null);
    }

    public MessageLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        LinearLayoutManager lm = new LinearLayoutManager(context);
        lm.setStackFromEnd(true);
        setLayoutManager(lm);
        setAdapter(new MessageAdapter());
    }

    public void setOnCustomMessageDrawListener(IOnCustomMessageDrawListener listener) {
        onCustomMessageDrawListener = listener;
        if (getAdapter() != null) getAdapter().notifyDataSetChanged();
    }

    /** Shows these messages, oldest first, and scrolls to the newest. */
    public void setMessages(List<MessageInfo> list) {
        messages.clear();
        messages.addAll(list);
        if (getAdapter() != null) getAdapter().notifyDataSetChanged();
        if (!messages.isEmpty()) scrollToPosition(messages.size() - 1);
    }

    private static final class Row extends LinearLayout implements ICustomMessageViewGroup {
        final TextView sender;
        final FrameLayout content;

        Row(Context context) {
            super(context);
            setOrientation(VERTICAL);
            int pad = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 8, getResources().getDisplayMetrics());
            setPadding(pad, pad / 2, pad, pad / 2);
            sender = new TextView(context);
            sender.setTextSize(TypedValue.COMPLEX_UNIT_SP, 11);
            sender.setTextColor(Color.GRAY);
            content = new FrameLayout(context);
        }

        void reset(boolean self) {
            removeAllViews();
            content.removeAllViews();
            setGravity(self ? Gravity.END : Gravity.START);
            addView(sender, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
            addView(content, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
        }

        @Override
        public void addMessageItemView(View view) {
            removeAllViews();
            detach(view);
            addView(view, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
        }

        @Override
        public void addMessageContentView(View view) {
            content.removeAllViews();
            detach(view);
            content.addView(view);
        }

        private static void detach(View view) {
            if (view.getParent() instanceof ViewGroup) ((ViewGroup) view.getParent()).removeView(view);
        }
    }

    private final class MessageAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            Row row = new Row(parent.getContext());
            row.setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT));
            return new RecyclerView.ViewHolder(row) { };
        }

        @Override
        public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
            MessageInfo info = messages.get(position);
            Row row = (Row) holder.itemView;
            row.reset(info.isSelf());
            row.sender.setText(info.isSelf() ? "" : info.getFromUser());
            row.sender.setVisibility(info.isSelf() ? GONE : VISIBLE);
            if (info.getMsgType() == MessageInfo.MSG_TYPE_CUSTOM && onCustomMessageDrawListener != null) {
                onCustomMessageDrawListener.onDraw(row, info);
                return;
            }
            TextView text = new TextView(row.getContext());
            if (info.getMsgType() == MessageInfo.MSG_TYPE_CUSTOM) {
                byte[] data = info.getTimMessage().getCustomElem().getData();
                text.setText(data == null ? String.valueOf(info.getExtra()) : new String(data, StandardCharsets.UTF_8));
            } else {
                text.setText(String.valueOf(info.getExtra()));
            }
            row.addMessageContentView(text);
        }

        @Override
        public int getItemCount() {
            return messages.size();
        }
    }
}
