/*
 * Shows a grid of picked pictures with a trailing add tile, letting the user delete entries or tap
 * to view or add them. The item count adds one slot past the list while editing is enabled and the
 * limit is not reached. getItemViewType marks that slot as the camera type, and onBindViewHolder
 * wires it to the add callback. Each delete removes the entry from the held list in place, then
 * rebinds everything.
 */
package com.gardavia.plz.agent.adapter.mall;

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
import com.gardavia.plz.agent.R;
import com.gardavia.plz.agent.entity.mall.TipOffPicEntity;

import java.util.ArrayList;
import java.util.List;

public class TipOffPicAdapter extends RecyclerView.Adapter<TipOffPicAdapter.ViewHolder> {

    private List<TipOffPicEntity> list = new ArrayList<>();

    private LayoutInflater mInflater;
    private Context context;
    private onAddPicClickListener mOnAddPicClickListener;
    protected OnItemClickListener mItemClickListener;
    protected OnItemDeleteListener mItemDeleteListener;
    public static final int TYPE_CAMERA = 1;
    public static final int TYPE_PICTURE = 2;
    public static final int TYPE_HEAD = 3;
    /**
     * Upper bound on pictures; once the list reaches it, the add tile disappears.
     */
    private int selectMax = 9;
    /**
     * When false, no add slot is counted and delete buttons are hidden, giving a read-only view.
     */
    private boolean isEnable = true;

    public TipOffPicAdapter(Context context) {
        super();
        this.context = context;
        mInflater = LayoutInflater.from(context);
    }

    public TipOffPicAdapter(Context context, onAddPicClickListener mOnAddPicClickListener) {
        super();
        this.context = context;
        mInflater = LayoutInflater.from(context);
        this.mOnAddPicClickListener = mOnAddPicClickListener;
    }

    public void setSelectMax(int selectMax) {
        this.selectMax = selectMax;
    }

    /**
     * Keeps the caller's list reference without notifying, so the caller must refresh the adapter,
     * and deletes later change that same list.
     */
    public void setList(List<TipOffPicEntity> list) {
        this.list = list;
    }

    @Override
    public int getItemCount() {
        if (!isEnable) {
            return list.size();
        } else {
            // With selectMax 9, three pictures give a count of 4, the last slot being the add
            // tile; nine pictures give 9 and no tile.
            return list.size() < selectMax ? list.size() + 1 : list.size();
        }
    }

    @Override
    public int getItemViewType(int position) {

        // Only the slot just past the list is the camera type; when disabled that slot is not
        // counted, so every bound position is a picture.
        if (isShowAddItem(position)) {
            return TYPE_CAMERA;
        } else {
            return TYPE_PICTURE;
        }
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Both view types share one layout; the binding alone tells them apart.
        View view = mInflater.inflate(R.layout.item_tip_off_pic, parent, false);
        return new ViewHolder(view);
    }

    public static class ViewHolder extends RecyclerView.ViewHolder {
        ImageView mImg;
        LinearLayout ll_del;
        RelativeLayout containerView;
        View fmView;

        public ViewHolder(View itemView) {
            super(itemView);
            fmView = itemView.findViewById(R.id.fmView);
            containerView = itemView.findViewById(R.id.containerView);
            mImg =  itemView.findViewById(R.id.fiv);
            ll_del = itemView.findViewById(R.id.ll_del);
        }
    }

    /**
     * 设置值
     */
    protected void refreshParam(ViewHolder holder, int position) {

    }

    /**
     * 是否为添加按钮的位置
     *
     */
    private boolean isShowAddItem(int position) {
        // Position equals list size only for the extra slot counted in getItemCount.
        return position == list.size();
    }

    public void setEnable(boolean isEnable) {
        this.isEnable = isEnable;
    }

    /**
     * 绑定数据
     */
    @Override
    public void onBindViewHolder(final ViewHolder holder, final int position) {

        refreshParam(holder, position);
        if (!isEnable) {
            holder.ll_del.setVisibility(View.INVISIBLE);
        } else {
            holder.ll_del.setVisibility(View.VISIBLE);
        }
        int viewType = getItemViewType(position);
        // The add image and its click are set only for the extra slot while enabled; the delete
        // badge is then hidden even though it was just made visible above.
        if (isEnable && viewType == TYPE_CAMERA) {
            holder.mImg.setImageResource(R.mipmap.btn_add_image);
            holder.mImg.setOnClickListener(v -> {
                if (mOnAddPicClickListener != null) {
                    mOnAddPicClickListener.onAddPicClick();
                }
            });
            holder.ll_del.setVisibility(View.INVISIBLE);
        } else {
            // The position is read at click time because earlier deletes shift items after this
            // holder was bound.
            holder.ll_del.setOnClickListener(view -> {
                int index = holder.getAdapterPosition();
                // getAdapterPosition() 可能返回 NO_POSITION(-1)，需跳过以免下标越界
                if (index != RecyclerView.NO_POSITION) {
                    if (mItemDeleteListener != null) {
                        // The listener gets the count before removal together with the index being
                        // removed.
                        mItemDeleteListener.onItemDelete(list.size(), index);
                    }
                    list.remove(index);
                    // A full refresh is needed because the count changes and the add tile may come
                    // back once the list drops below selectMax.
                    notifyDataSetChanged();
                }
            });
            if (list == null || list.isEmpty()) {

            } else {

                TipOffPicEntity entity = list.get(position);
                String path="";
                // A non-empty local path wins over the URL, so pictures picked on the device show
                // before any upload.
                if (!TextUtils.isEmpty(entity.getLocalPath())) {
                    path = entity.getLocalPath();
                } else {
                    path = entity.getUrl();
                }
                RequestOptions options = new RequestOptions()
                        .centerCrop() // 选择将图片裁减使图片的宽高和 ImageView 一样大
                        .placeholder(R.mipmap.btn_add_image)//图片加载生命周期中的一种占位符
                        .error(R.mipmap.btn_add_image)// 异常时候显示的错误图片
                        .diskCacheStrategy(DiskCacheStrategy.ALL);//硬盘缓存

                Glide.with(holder.itemView.getContext()).load(path).apply(options).into(holder.mImg);

                // The click handler is attached only if a listener was set before binding; setting
                // one later takes effect only on rebind.
                if (mItemClickListener != null) {
                    holder.itemView.setOnClickListener(v -> {
                        int adapterPosition = holder.getAdapterPosition();
                        mItemClickListener.onItemClick(adapterPosition, v);
                    });
                }
            }
        }
    }

    public interface onAddPicClickListener {
        void onAddPicClick();
    }

    public void setOnItemClickListener(OnItemClickListener listener) {
        this.mItemClickListener = listener;
    }

    public interface OnItemClickListener {
        void onItemClick(int position, View v);
    }

    public void setOnItemDeleteListener(OnItemDeleteListener mItemDeleteListener) {
        this.mItemDeleteListener = mItemDeleteListener;
    }

    public interface OnItemDeleteListener {
        void onItemDelete(int count, int position);
    }
}
