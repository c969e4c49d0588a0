package com.gardavia.plz.agent.publish.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.RequestOptions;
import com.gardavia.plz.agent.common.entity.common.UrlsBean;
import com.gardavia.plz.agent.publish.R;
import com.luck.picture.lib.listener.OnItemClickListener;

import java.util.ArrayList;
import java.util.List;

/**
 * Picture grid of UrlsBean (local path first, else url) that always ends with an add tile, so
 * getItemCount is the number of pictures shown plus one: a cover grid with its picture counts 2.
 * Tapping the add tile reports onAddPicClick; the caller's pick then replaces its earlier picks.
 * The delete listener is told before the picture leaves the list.
 */
public class GridSelectUrlAdapter extends RecyclerView.Adapter<GridSelectUrlAdapter.ViewHolder> {
    public static final int TYPE_CAMERA = 1;
    public static final int TYPE_PICTURE = 2;

    private final LayoutInflater mInflater;
    private List<UrlsBean> list = new ArrayList<>();
    private int selectMax = 9;
    private final onAddPicClickListener mOnAddPicClickListener;
    private OnItemClickListener mItemClickListener;
    private OnItemDeleteClickListener mItemDeleteClickListener;

    /**
     * Tap on the add tile.
     */
    public interface onAddPicClickListener {
        void onAddPicClick();
    }

    /**
     * Tap on a picture's delete mark, called while the picture is still at position.
     */
    public interface OnItemDeleteClickListener {
        void onItemDeleteClick(View v, int position);
    }

    public GridSelectUrlAdapter(Context context, onAddPicClickListener mOnAddPicClickListener) {
        this.mInflater = LayoutInflater.from(context);
        this.mOnAddPicClickListener = mOnAddPicClickListener;
    }

    /**
     * At most this many pictures are shown; callers keep their lists within it.
     */
    public void setSelectMax(int selectMax) {
        this.selectMax = selectMax;
    }

    /**
     * Keeps the caller's list itself (null counts as empty), so a delete here removes from it too.
     */
    public void setList(List<UrlsBean> list) {
        this.list = list == null ? new ArrayList<>() : list;
    }

    public List<UrlsBean> getList() {
        return list;
    }

    public void setOnItemClickListener(OnItemClickListener l) {
        this.mItemClickListener = l;
    }

    public void setOnItemDeleteClickListener(OnItemDeleteClickListener l) {
        this.mItemDeleteClickListener = l;
    }

    private int pictureCount() {
        return Math.min(list.size(), selectMax);
    }

    @Override
    public int getItemCount() {
        return pictureCount() + 1;
    }

    @Override
    public int getItemViewType(int position) {
        return position == pictureCount() ? TYPE_CAMERA : TYPE_PICTURE;
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int viewType) {
        View view = mInflater.inflate(R.layout.gv_filter_image, viewGroup, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder viewHolder, int position) {
        if (getItemViewType(position) == TYPE_CAMERA) {
            viewHolder.fiv.setImageResource(R.mipmap.btn_add_image);
            viewHolder.fiv.setOnClickListener(v -> {
                if (mOnAddPicClickListener != null) {
                    mOnAddPicClickListener.onAddPicClick();
                }
            });
            viewHolder.itemView.setOnClickListener(null);
            viewHolder.llDel.setVisibility(View.INVISIBLE);
            return;
        }
        viewHolder.llDel.setVisibility(View.VISIBLE);
        viewHolder.fiv.setOnClickListener(null);
        viewHolder.llDel.setOnClickListener(view -> {
            // Read at click time: earlier deletes shift the positions.
            int index = viewHolder.getAdapterPosition();
            if (index != RecyclerView.NO_POSITION && index < list.size()) {
                if (mItemDeleteClickListener != null) {
                    mItemDeleteClickListener.onItemDeleteClick(view, index);
                }
                list.remove(index);
                notifyDataSetChanged();
            }
        });
        UrlsBean bean = list.get(position);
        String path = !TextUtils.isEmpty(bean.localPath) ? bean.localPath : bean.url;
        RequestOptions options = new RequestOptions()
                .centerCrop()
                .placeholder(R.mipmap.ic_loading)
                .error(R.mipmap.ic_loading)
                .diskCacheStrategy(DiskCacheStrategy.ALL);
        Glide.with(viewHolder.itemView.getContext()).load(path).apply(options).into(viewHolder.fiv);
        viewHolder.itemView.setOnClickListener(v -> {
            int index = viewHolder.getAdapterPosition();
            if (mItemClickListener != null && index != RecyclerView.NO_POSITION) {
                mItemClickListener.onItemClick(v, index);
            }
        });
    }

    public static class ViewHolder extends RecyclerView.ViewHolder {
        final ImageView fiv;
        final LinearLayout llDel;

        public ViewHolder(View view) {
            super(view);
            fiv = view.findViewById(R.id.fiv);
            llDel = view.findViewById(R.id.ll_del);
        }
    }
}
