/*
 * Renders group members as an indexed list. IndexableAdapter asks for two kinds of rows: index
 * headers built from item_index_contact and member rows built from item_adapter. It then calls the
 * matching bind method for each row. A member row shows an avatar loaded through Glide, a display
 * name, a role label and a delete control. Taps on the row body or on its delete text are passed
 * to listeners registered through the two setters, together with the row position and the bound
 * entity.
 */
package com.gardavia.plz.agent.user.adapter.group;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.gardavia.plz.agent.user.R;
import com.gardavia.plz.agent.user.entity.group.GroupUserEntity;

import de.hdodenhof.circleimageview.CircleImageView;

import me.yokeyword.indexablerv.IndexableAdapter;

public class GroupUserListAdapter extends IndexableAdapter<GroupUserEntity> {

    /**
     * Created once from the constructor's context and used to inflate both row layouts.
     */
    private LayoutInflater mInflater;
    /**
     * Kept for Glide, which ties the avatar load to this context.
     */
    private Context mContext;
    /**
     * Both listeners are optional. While one is null, the taps it would receive are dropped.
     */
    private OnItemDeleteClickListener onItemDeleteClickListener;
    private OnItemGroupClickListener onItemGroupClickListener;

    public GroupUserListAdapter(Context context) {
        mContext = context;
        mInflater = LayoutInflater.from(context);
    }

    @Override
    public RecyclerView.ViewHolder onCreateTitleViewHolder(ViewGroup parent) {
        return new IndexViewHolder(mInflater.inflate(R.layout.item_index_contact, parent, false));
    }

    @Override
    public RecyclerView.ViewHolder onCreateContentViewHolder(ViewGroup parent) {
        return new GroupUserViewHolder(mInflater.inflate(R.layout.item_adapter, parent, false));
    }

    @Override
    public void onBindTitleViewHolder(RecyclerView.ViewHolder holder, String indexTitle) {
        IndexViewHolder vh = (IndexViewHolder) holder;
        vh.tvIndex.setText(indexTitle);
    }

    @Override
    public void onBindContentViewHolder(RecyclerView.ViewHolder holder, final GroupUserEntity entity) {
        final GroupUserViewHolder vh = (GroupUserViewHolder) holder;

        // Glide loads the avatar asynchronously into the circular image view, replacing whatever a
        // recycled row showed before.
        Glide.with(mContext).load(entity.getAvatar()).into(vh.ivAvatar);

        // The name falls back to the mobile number when the user name is null or empty. If both
        // are empty the row shows "", so a recycled row never keeps an old name; for example, an
        // empty user name with a mobile set displays the mobile.
        String userName = "";
        if (!TextUtils.isEmpty(entity.getUserName())) {
            userName = entity.getUserName();
        } else {
            if (!TextUtils.isEmpty(entity.getMobile())) {
                userName = entity.getMobile();
            }
        }
        vh.tvName.setText(userName);//设置名称
        // Role types 1, 2 and 3 map to company head, department head and staff. Any other value
        // clears tvPosition, so a recycled row never keeps the role text it had before.
        if (entity.getRoleType() == 1) {
            vh.tvPosition.setText("公司负责人");
        } else if (entity.getRoleType() == 2) {
            vh.tvPosition.setText("部门负责人");
        } else if (entity.getRoleType() == 3) {
            vh.tvPosition.setText("员工");
        } else {
            vh.tvPosition.setText("");
        }
        // The listeners are set again on every bind so each one captures this row's entity. The
        // position is read at click time from getAdapterPosition rather than fixed at bind.
        vh.itemLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (onItemGroupClickListener != null) {
                    onItemGroupClickListener.onItemGroupClick(v, vh.getAdapterPosition(), entity);
                }
            }
        });

        // Delete taps go to a separate listener from row taps. The listener receives tvDelete as
        // its view.
        vh.tvDelete.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (onItemDeleteClickListener != null) {
                    onItemDeleteClickListener.onItemDeleteClick(v, vh.getAdapterPosition(), entity);
                }
            }
        });




    }

    /**
     * Header row holding only the index letter text.
     */
    class IndexViewHolder extends RecyclerView.ViewHolder {
        TextView tvIndex;

        public IndexViewHolder(View itemView) {
            super(itemView);
            tvIndex = (TextView) itemView.findViewById(R.id.tv_index);
        }
    }

    /**
     * Holds a member row's views, looked up once when the row is created so that binding needs no
     * findViewById calls.
     */
    class GroupUserViewHolder extends RecyclerView.ViewHolder {
        TextView tvName, tvDelete;
        TextView tvPosition;
        LinearLayout itemLayout;
        CircleImageView ivAvatar;

        public GroupUserViewHolder(View itemView) {
            super(itemView);

            ivAvatar = itemView.findViewById(R.id.imageView);
            tvName = (TextView) itemView.findViewById(R.id.tvName);
            tvPosition = (TextView) itemView.findViewById(R.id.tvPosition);
            tvDelete = (TextView) itemView.findViewById(R.id.tvDelete);
            itemLayout = (LinearLayout) itemView.findViewById(R.id.itemLayout);
        }
    }

    /**
     * Replaces any earlier delete listener. Passing null stops forwarding.
     */
    public void setOnItemDeleteClickListener(OnItemDeleteClickListener onItemDeleteClickListener) {
        this.onItemDeleteClickListener = onItemDeleteClickListener;
    }

    /**
     * Replaces any earlier row listener. Passing null stops forwarding.
     */
    public void setOnItemGroupClickListener(OnItemGroupClickListener onItemGroupClickListener) {
        this.onItemGroupClickListener = onItemGroupClickListener;
    }

    /**
     * Receives the tapped tvDelete view, the adapter position at tap time and the row's entity.
     */
    public interface OnItemDeleteClickListener {
        void onItemDeleteClick(View view, int position, GroupUserEntity entity);
    }

    /**
     * Receives the tapped itemLayout view, the adapter position at tap time and the row's entity.
     */
    public interface OnItemGroupClickListener {
        void onItemGroupClick(View view, int position, GroupUserEntity entity);

    }
}
