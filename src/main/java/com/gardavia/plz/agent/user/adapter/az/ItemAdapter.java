/*
 * Binds group members, each wrapped in an AZItemEntity, to rows of a RecyclerView. Each row comes
 * from the item_adapter layout, and its holder looks up the child views once. Binding loads the
 * avatar URL with Glide, shows the user name or else the mobile number, and maps the role type to
 * a label. Click and delete callbacks are optional; each one is wired to the row's views during
 * binding, together with the position that row was bound at.
 */
package com.gardavia.plz.agent.user.adapter.az;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.gardavia.plz.agent.user.R;
import com.gardavia.plz.agent.user.entity.group.AZItemEntity;
import com.gardavia.plz.agent.user.entity.group.GroupUserEntity;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.List;

public class ItemAdapter extends AZBaseAdapter<GroupUserEntity, ItemAdapter.ItemHolder> {
    /**
     * Stays null when the single-argument constructor is used; binding then loads images with the
     * row view's own context.
     */
    private Context mContext;

    public ItemAdapter(Context context, List<AZItemEntity<GroupUserEntity>> dataList) {
        super(dataList);
        this.mContext = context;
    }

    public interface OnItemClickListener {
        void onItemClick(View view, int position);
    }

    private OnItemClickListener onItemClickListener;

    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }

    public interface OnItemDeleteClickListener {
        void onItemDeleteClick(View view, int position);
    }

    private OnItemDeleteClickListener onItemDeleteClickListener;

    public void setOnItemDeleteClickListener(OnItemDeleteClickListener onItemDeleteClickListener) {
        this.onItemDeleteClickListener = onItemDeleteClickListener;
    }

    public ItemAdapter(List<AZItemEntity<GroupUserEntity>> dataList) {
        super(dataList);
    }

    @Override
    public ItemHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Inflating with the parent and false gives the row the parent's layout params without
        // adding it to the parent, which RecyclerView does itself.
        View itemView = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_adapter, parent, false);
        return new ItemHolder(itemView);
    }

    @Override
    public void onBindViewHolder(final ItemHolder holder, final int position) {
        GroupUserEntity value = mDataList.get(position).getValue();
        String url = value.getAvatar();
        Glide.with(mContext != null ? mContext : holder.itemView.getContext()).load(url).into(holder.civAvatar);
        // Starting from an empty string means a member with no name and no mobile shows a blank
        // name rather than text left over from an earlier row.
        String name = "";
        if (!TextUtils.isEmpty(value.getUserName())) {
            name = value.getUserName();
        } else if (!TextUtils.isEmpty(value.getMobile())) {
            name = value.getMobile();
        }
        holder.tvName.setText(name);
        // Role types other than 1, 2 and 3 clear the text, so a reused holder does not keep its
        // earlier label.
        if (value.getRoleType() == 1) {
            holder.tvPosition.setText("公司负责人");
        } else if (value.getRoleType() == 2) {
            holder.tvPosition.setText("部门负责人");
        } else if (value.getRoleType() == 3) {
            holder.tvPosition.setText("员工");
        } else {
            holder.tvPosition.setText("");
        }

        // A listener set after rows are bound reaches only rows bound afterwards, and the lambda
        // reports the position passed to this bind call.
        if (onItemDeleteClickListener != null) {
            holder.tvDelete.setOnClickListener(view -> onItemDeleteClickListener.onItemDeleteClick(view, position));
        }
        if (onItemClickListener != null) {
            holder.itemLayout.setOnClickListener(view -> onItemClickListener.onItemClick(view, position));
        }
    }

    /**
     * Caches the row's child views so that each bind does not have to look them up again.
     */
    static class ItemHolder extends RecyclerView.ViewHolder {
        TextView tvName;
        TextView tvPosition;
        TextView tvDelete;
        CircleImageView civAvatar;
        View itemLayout;

        ItemHolder(View view) {
            super(view);
            tvName = view.findViewById(R.id.tvName);
            civAvatar = view.findViewById(R.id.imageView);
            tvPosition = view.findViewById(R.id.tvPosition);
            tvDelete = view.findViewById(R.id.tvDelete);
            itemLayout = view.findViewById(R.id.itemLayout);
        }
    }
}
