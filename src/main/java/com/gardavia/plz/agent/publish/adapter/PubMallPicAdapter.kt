/*
 * Shows a grid for picking pictures: one row per UrlsBean plus, while enabled and below selectMax,
 * a trailing add tile at position list.size. Picture rows load localPath or else url through Glide
 * and show a delete button that removes the picture from the list and redraws everything. Add
 * taps, row taps and deletions go to three optional listeners. setList keeps the caller's list
 * itself, so deletions change the caller's list too. After setEnable(false), both the add tile and
 * the delete buttons are hidden.
 */
package com.gardavia.plz.agent.publish.adapter

import android.content.Context
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RelativeLayout
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.Glide
import com.bumptech.glide.load.engine.DiskCacheStrategy
import com.bumptech.glide.request.RequestOptions
import com.gardavia.plz.agent.common.entity.common.UrlsBean
import com.gardavia.plz.agent.publish.R

class PubMallPicAdapter : RecyclerView.Adapter<PubMallPicAdapter.ViewHolder> {

    companion object {
        const val TYPE_CAMERA = 1        // 照相
        const val TYPE_PICTURE = 2       // 图片
        const val TYPE_HEAD = 3        // 头部
    }
    private var list: ArrayList<UrlsBean> = arrayListOf()
    private var selectMax = 9           //9为默认的图片数，如设置了其他数值，则看选择的数值而定
    private var isEnable = true        //是否只显示图片，不点击  默认可以点击
    private var context: Context

    private var mInflater: LayoutInflater
    private var mOnAddPicClickListener: OnAddPicClickListener? = null
    private var mItemClickListener: OnItemClickListener? = null
    private var mItemDeleteListener: OnItemDeleteListener? = null

    /**
     * Without an add listener, tapping the add tile does nothing.
     */
    constructor(context: Context) {
        this.context = context
        mInflater = LayoutInflater.from(context)
    }

    constructor(context: Context, mOnAddPicClickListener: OnAddPicClickListener?) {
        this.context = context
        this.mOnAddPicClickListener = mOnAddPicClickListener
        mInflater = LayoutInflater.from(context)
    }

    /**
     * Takes effect at the next getItemCount; no notify call is made here.
     */
    fun setSelectMax(selectMax: Int) {
        this.selectMax = selectMax
    }

    /**
     * Stores the reference and triggers no refresh.
     */
    fun setList(list: ArrayList<UrlsBean>) {
        this.list = list
    }

    /**
     * Example: enabled, selectMax 9 and 3 pictures give 4 rows, the fourth being the add tile; 9
     * pictures give 9 rows and no tile.
     */
    override fun getItemCount(): Int = if (!isEnable) {
        list.size
    } else {
        if (list.size < selectMax) {
            //根据图片数量标记
            list.size + 1
        } else {
            list.size
        }
    }

    /**
     * Only the position just past the last picture is the add tile; onCreateViewHolder inflates
     * the same layout for both types.
     */
    override fun getItemViewType(position: Int): Int {
        return if (isShowAddItem(position)) TYPE_CAMERA else TYPE_PICTURE
    }

    override fun onCreateViewHolder(viewGroup: ViewGroup, type: Int): ViewHolder {
        val view = mInflater.inflate(R.layout.item_voucher, viewGroup, false)
        return ViewHolder(view)
    }

    /**
     * 创建ViewHolder
     */
    class ViewHolder(view: View) : RecyclerView.ViewHolder(view) {
        var containerView: RelativeLayout = view.findViewById(R.id.containerView)
        var fiv: ImageView = view.findViewById(R.id.fiv)
        var llDel: LinearLayout = view.findViewById(R.id.ll_del)

    }

    /**
     * 设置添加按钮显示规则
     */
    private fun isShowAddItem(position: Int): Boolean {
        return position == list.size
    }

    fun setEnable(enable: Boolean) {
        isEnable = enable
    }

    override fun onBindViewHolder(viewHolder: ViewHolder, position: Int) {

        // The add tile reuses the picture layout, so its image is swapped for the add icon and its
        // delete button is hidden.
        if (isEnable && getItemViewType(position) == PubMallPicAdapter.TYPE_CAMERA) {

            viewHolder.fiv.setImageResource(R.mipmap.btn_add_image)
            viewHolder.fiv.setOnClickListener(object : View.OnClickListener {
                override fun onClick(v: View) {
                    if (mOnAddPicClickListener != null)
                        mOnAddPicClickListener?.onAddPicClick()
                }
            })
            viewHolder.llDel.visibility = View.INVISIBLE
        } else {
            if (!isEnable) {
                viewHolder.llDel.visibility = View.INVISIBLE
            } else {
                viewHolder.llDel.visibility = View.VISIBLE
            }
            // The position is read at click time rather than at bind time, so it stays right after
            // earlier rows are removed.
            viewHolder.llDel.setOnClickListener {
                val index = viewHolder.adapterPosition
                // 这里有时会返回-1 造成数据下标越界
                if (index != RecyclerView.NO_POSITION) {
                    // 删除图片回调
                    mItemDeleteListener?.onItemChange(list.size, index)
                    // The delete listener above got the size before removal, e.g. (5, 2) when the
                    // third of five pictures is deleted.
                    list.removeAt(index)
                    // 移除当前item后直接更新整个内容
                    notifyDataSetChanged()
                }
            }

            if (list.isEmpty()) {
                return
            }
            val media = list[position]
            // A non-empty localPath always wins over url.
            val path = if (!TextUtils.isEmpty(media.localPath)) media.localPath else media.url
            // The same loading icon serves as placeholder and error image, and both original and
            // transformed images are disk-cached.
            val options = RequestOptions()
                .centerCrop()
                .placeholder(R.mipmap.ic_loading)
                .error(R.mipmap.ic_loading)
                .diskCacheStrategy(DiskCacheStrategy.ALL)
            Glide.with(viewHolder.itemView.context).load(path).apply(options).into(viewHolder.fiv)
            // The click handler is attached only if a listener exists at bind time, so a listener
            // set later reaches only rows bound afterwards.
            if (mItemClickListener != null) {
                viewHolder.itemView.setOnClickListener { v ->
                    val adapterPosition = viewHolder.adapterPosition
                    mItemClickListener?.onItemClick(adapterPosition, v)
                }
            }
        }

    }

    /**
     * 删除按钮点击回调接口
     */
    interface OnItemDeleteListener {
        /**
         * size is the picture count before the removal and position is the removed index.
         */
        fun onItemChange(size: Int, position: Int)
    }

    fun setOnItemClickListener(listener: OnItemClickListener?) {
        mItemClickListener = listener
    }

    fun setOnItemDeleteListener(mItemDeleteListener: OnItemDeleteListener?) {
        this.mItemDeleteListener = mItemDeleteListener
    }

    interface OnItemClickListener {
        fun onItemClick(position: Int, v: View)
    }

    interface OnAddPicClickListener {
        fun onAddPicClick()
    }
}
