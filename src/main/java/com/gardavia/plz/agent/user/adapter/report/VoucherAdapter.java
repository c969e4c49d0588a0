/*
 * Shows voucher images in a RecyclerView. While editing is enabled and the list holds fewer than
 * selectMax images, an extra "add" tile is appended. The adapter keeps the caller's list by
 * reference: setList stores it and the delete button removes entries from it directly, so the
 * caller sees each deletion. Tapping the add tile calls onAddPicClickListener. Image rows load
 * either the entity's local path or its URL through Glide. The item click listener must be set
 * before rows are bound, because onBindViewHolder attaches it only when it is already present.
 */
package com.gardavia.plz.agent.user.adapter.report;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.RequestOptions;
import com.gardavia.plz.agent.user.R;
import com.gardavia.plz.agent.user.entity.report.VoucherEntity;

import java.util.ArrayList;
import java.util.List;

/**
 * 凭证
 */
public class VoucherAdapter extends RecyclerView.Adapter<VoucherAdapter.ViewHolder> {
    public static final int TYPE_HEAD = 3;
    public static final int TYPE_CAMERA = 1;
    public static final int TYPE_PICTURE = 2;

    protected OnItemClickListener mItemClickListener;
    protected OnItemDeleteListener mItemDeleteListener;
    private onAddPicClickListener mOnAddPicClickListener;

    private LayoutInflater mInflater;
    private List<VoucherEntity> list = new ArrayList<>();
    /**
     * Image count at which the add tile disappears; getItemCount reads it on every call, so a
     * change takes effect on the next layout or notify.
     */
    private int selectMax = 9;
    private Context context;
    private boolean isEnable = true;

    public void setSelectMax(int selectMax) {
        this.selectMax = selectMax;
    }

    public void setList(List<VoucherEntity> list) {
        // Keeps the given list itself rather than a copy, so removals made by the delete button
        // show up in the caller's list.
        this.list = list;
    }

    public List<VoucherEntity> getList() {
        return list;
    }

    @Override
    public int getItemCount() {
        // When editing is disabled, no add tile is counted, so only the images are shown.
        if (!isEnable) {
            return list.size();
        }
        // With selectMax 9 and 3 images the count is 4, and position 3 becomes the add tile; with
        // 9 images the count stays 9 and there is no add tile.
        return list.size() < selectMax ? list.size() + 1 : list.size();
    }

    @Override
    public int getItemViewType(int position) {
        // Only the position just past the last image is the add tile, which matches the one extra
        // slot that getItemCount adds.
        if (isShowAddItem(position)) {
            return TYPE_CAMERA;
        } else {
            return TYPE_PICTURE;
        }
    }

    /**
     * 创建ViewHolder
     */

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType){
        View view = mInflater.inflate(R.layout.item_voucher, parent, false);
        ViewHolder viewHolder = new ViewHolder(view);
        return viewHolder;
    }

    public VoucherAdapter(Context context) {
        this.context = context;
        mInflater = LayoutInflater.from(context);
    }

    public VoucherAdapter(Context context, onAddPicClickListener mOnAddPicClickListener) {
        this.context = context;
        mInflater = LayoutInflater.from(context);
        this.mOnAddPicClickListener = mOnAddPicClickListener;
    }

    /**
     * 是否为添加图片项
     */
    private boolean isShowAddItem(int position) {
        // Both branches give list.size(), so the add tile sits at index size: for example, 0 when
        // the list is empty, which makes the tile the only row.
        int size = list.size() == 0 ? 0 : list.size();
        return position == size;
    }

    public interface OnItemClickListener {
        void onItemClick(int position, View v);
    }

    //添加图片项点击事件
    public interface onAddPicClickListener{
        void onAddPicClick();
    }

    /**
     * Changes whether the add tile and delete buttons appear; already bound rows only update after
     * the data is notified again.
     */
    public void setEnable(boolean enable) {
        isEnable = enable;
    }

    public boolean isEnable() {
        return isEnable;
    }

    public interface OnItemDeleteListener {
        /**
         * Receives the list size before the removal and the removed position, since the listener
         * runs before list.remove.
         */
        void onItemDelete(int size, int position);
    }

    /**
     * 删除后回调
     *
     * @param mItemDeleteListener
     */
    public void setOnItemDeleteListener(OnItemDeleteListener mItemDeleteListener) {
        this.mItemDeleteListener = mItemDeleteListener;
    }

    @Override
    public void onBindViewHolder(final ViewHolder viewHolder, final int position) {
        if (isEnable && getItemViewType(position) == TYPE_CAMERA) {
            viewHolder.mImg.setImageResource(R.mipmap.btn_add_image);
            viewHolder.mImg.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (mOnAddPicClickListener != null) {
                        mOnAddPicClickListener.onAddPicClick();
                    }
                }
            });
            // The add tile keeps its delete area invisible rather than gone, so the tile stays the
            // same size as image tiles.
            viewHolder.ll_del.setVisibility(View.INVISIBLE);
        } else {
            if(!isEnable) {
                viewHolder.ll_del.setVisibility(View.INVISIBLE);
            } else {
                viewHolder.ll_del.setVisibility(View.VISIBLE);
            }
            viewHolder.ll_del.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // The position is read at click time instead of using the bound position,
                    // because earlier deletions shift the remaining rows.
                    int index = viewHolder.getAdapterPosition();
                    // 这里有时会返回-1造成数据下标越界
                    if (index != RecyclerView.NO_POSITION) {
                        if (mItemDeleteListener != null) {
                            mItemDeleteListener.onItemDelete(list.size(), index);
                        }
                        list.remove(index);
                        // A full refresh rebinds every row, which also recomputes where the add
                        // tile goes after the list has shrunk.
                        notifyDataSetChanged();
                    }
                }
            });
            if (list == null || list.isEmpty()) {
                return;
            }
            VoucherEntity media = list.get(position);
            String path = "";
            // A non-empty local path wins over the remote URL, so a newly picked image shows
            // before it has any URL.
            if (!TextUtils.isEmpty(media.getLocalPath())) {
                path = media.getLocalPath();
            } else {
                path = media.getUrl();
            }

            // The add-image icon serves as both the placeholder and the error image;
            // DiskCacheStrategy.ALL caches both the source and the transformed result.
            RequestOptions options = new RequestOptions()
                    .centerCrop()
                    .placeholder(R.mipmap.btn_add_image)
                    .error(R.mipmap.btn_add_image)
                    .diskCacheStrategy(DiskCacheStrategy.ALL);

            Glide.with(viewHolder.itemView.getContext())
                    .load(path)
                    .apply(options)
                    .into(viewHolder.mImg);

            if (mItemClickListener != null) {
                viewHolder.itemView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // The position is taken at click time so that the listener gets the row's
                        // current index after any deletions.
                        int adapterPosition = viewHolder.getAdapterPosition();
                        mItemClickListener.onItemClick(adapterPosition, v);
                    }
                });
            }
        }
    }


    /**
     * 点击回调
     */
    public void setOnItemClickListener(OnItemClickListener mItemClickListener) {
        this.mItemClickListener = mItemClickListener;
    }

    public static class ViewHolder extends RecyclerView.ViewHolder {
        RelativeLayout containerView;
        ImageView mImg;
        LinearLayout ll_del;

        public ViewHolder(View view) {
            super(view);
            containerView = view.findViewById(R.id.containerView);
            mImg = view.findViewById(R.id.fiv);
            ll_del = view.findViewById(R.id.ll_del);
        }
    }
}
