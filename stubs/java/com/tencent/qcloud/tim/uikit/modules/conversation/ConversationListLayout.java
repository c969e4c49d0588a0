/* Stand-in for TUIKit's ConversationListLayout (TUIKit is a source module no registry serves): the RecyclerView of
 * conversation rows, with row click and long-click listeners. */
package com.tencent.qcloud.tim.uikit.modules.conversation;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.tencent.qcloud.tim.uikit.modules.conversation.base.ConversationInfo;

public class ConversationListLayout extends RecyclerView {
    public interface OnItemClickListener {
        void onItemClick(View view, int position, ConversationInfo messageInfo);
    }

    public interface OnItemLongClickListener {
        void OnItemLongClick(View view, int position, ConversationInfo messageInfo);
    }

    private OnItemClickListener onItemClickListener;
    private OnItemLongClickListener onItemLongClickListener;

    public ConversationListLayout(Context context) {
        this(context, null);
    }

    public ConversationListLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        setLayoutManager(new LinearLayoutManager(context));
    }

    public void setAdapter(ConversationListAdapter adapter) {
        adapter.setListLayout(this);
        super.setAdapter(adapter);
    }

    @Override
    public ConversationListAdapter getAdapter() {
        Adapter<?> adapter = super.getAdapter();
        return adapter instanceof ConversationListAdapter ? (ConversationListAdapter) adapter : null;
    }

    public OnItemClickListener getOnItemClickListener() { return onItemClickListener; }
    public void setOnItemClickListener(OnItemClickListener listener) { this.onItemClickListener = listener; }
    public OnItemLongClickListener getOnItemLongClickListener() { return onItemLongClickListener; }
    public void setOnItemLongClickListener(OnItemLongClickListener listener) { this.onItemLongClickListener = listener; }
}
