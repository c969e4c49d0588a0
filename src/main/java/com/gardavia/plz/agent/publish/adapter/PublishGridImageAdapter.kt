/*
 * Shows a grid of picked images for a post, with a trailing "add" tile while editing is enabled
 * and fewer than selectMax images are held. The adapter works directly on the list given to
 * setList. A delete tap removes an item from that list and redraws everything, and itemMove
 * reorders it by adjacent swaps. In cover mode the item at position 0 is drawn taller and has
 * fmView shown. Bind reads the mode, the enabled flag and the listeners, so callers set these
 * before items are bound.
 */
package com.gardavia.plz.agent.publish.adapter

import android.annotation.SuppressLint
import android.content.Context
import android.text.TextUtils
import android.util.TypedValue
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

import java.util.Collections

class PublishGridImageAdapter(private val context: Context, private val onAddPicClickListener: OnAddPicClickListener?) : RecyclerView.Adapter<PublishGridImageAdapter.PictureViewHolder>() {
    /**
     * Replaced by reference in setList and not copied, so deletes and moves here change the
     * caller's list too.
     */
    private var list = ArrayList<UrlsBean>()
    private val layoutInflater: LayoutInflater
    /**
     * The add tile is offered only while the list holds fewer than this many images.
     */
    private var selectMax = 9
    /**
     * When true, position 0 is drawn as the tall cover item with fmView shown.
     */
    private var isCoverMode = true
    /**
     * When false, the add tile and every delete button are hidden, so the grid is read-only.
     */
    var isEnable = true
    private var mItemClickListener: OnItemClickListener? = null
    private var onItemDeleteListener: OnItemDeleteListener? = null
    fun setSelectMax(selectMax: Int) {
        this.selectMax = selectMax
    }

    fun setList(list: ArrayList<UrlsBean>) {
        this.list = list
    }

    /**
     * Example: enabled, 3 images, max 9 gives 4 items (the extra one is the add tile); with 9
     * images it gives 9 items; when disabled it is always the list size.
     */
    override fun getItemCount(): Int {
        return if (!isEnable) {
            list.size
        } else if (list.size < selectMax) {
            list.size + 1
        } else {
            list.size
        }
    }

    /**
     * The add tile is the index just past the last image, which exists only when getItemCount
     * added one.
     */
    override fun getItemViewType(position: Int): Int {
        return if (isShowAddItem(position)) {
            TYPE_CAMERA
        } else {
            TYPE_PICTURE
        }
    }

    override fun onCreateViewHolder(viewGroup: ViewGroup, viewType: Int): PictureViewHolder {
        // Both view types share one layout; onBindViewHolder styles it by type.
        val view = layoutInflater.inflate(R.layout.gv_filter_image_first, viewGroup, false)
        return PictureViewHolder(view)
    }

    private fun isShowAddItem(position: Int): Boolean {
        return position == list.size
    }

    fun setCoverMode(coverMode: Boolean) {
        isCoverMode = coverMode
    }

    @SuppressLint("NotifyDataSetChanged")
    override fun onBindViewHolder(pictureViewHolder: PictureViewHolder, position: Int) {
        // Height is set on every bind because a recycled holder may still carry the cover height
        // from another position.
        refreshParam(pictureViewHolder, position)
        if (isEnable && getItemViewType(position) == TYPE_CAMERA) {
            // In cover mode the add tile at position 0 means the list is empty, so it gets the
            // large icon; otherwise it gets the small one.
            if (isCoverMode) {
                if (position == 0) {
                    pictureViewHolder.ivCover.setImageResource(R.mipmap.addimg_b)
                } else {
                    pictureViewHolder.ivCover.setImageResource(R.mipmap.addimg_s)
                }
            } else {
                pictureViewHolder.ivCover.setImageResource(R.mipmap.btn_add_image)
            }
            pictureViewHolder.ivCover.setOnClickListener {
                onAddPicClickListener?.onAddPicClick()
            }
            // INVISIBLE rather than GONE keeps the tile's layout the same as image tiles.
            pictureViewHolder.llDel.visibility = View.INVISIBLE
        } else {
            if (!isEnable) {
                pictureViewHolder.llDel.visibility = View.INVISIBLE
            } else {
                pictureViewHolder.llDel.visibility = View.VISIBLE
            }
            pictureViewHolder.llDel.setOnClickListener {
                // The position is read at click time, because the bound position can be stale
                // after earlier removals.
                val index = pictureViewHolder.adapterPosition
                if (index != RecyclerView.NO_POSITION) {
                    if (onItemDeleteListener != null) {
                        // The listener receives the list size from before the removal, plus the
                        // removed index.
                        onItemDeleteListener?.onItemChange(list.size, index)
                    }
                    list.removeAt(index)
                    // A full refresh, because the removal shifts every later item, can bring back
                    // the add tile and can change which image is the cover.
                    notifyDataSetChanged()
                }
            }
            if (list.isEmpty()) {
                return
            }
            val imgItem = list[position]
            // A local file path is preferred; the remote url is used only when localPath is empty.
            val thumbPath = if (!TextUtils.isEmpty(imgItem.localPath)) imgItem.localPath else imgItem.url
            val options = RequestOptions()
                .centerCrop()
                .error(R.mipmap.ic_loading)
                .placeholder(R.mipmap.ic_loading)
                .diskCacheStrategy(DiskCacheStrategy.ALL)
            Glide.with(pictureViewHolder.itemView.context)
                .load(thumbPath)
                .apply(options)
                .into(pictureViewHolder.ivCover)
            // The item click is wired only if a listener was already set when this holder was
            // bound.
            if (mItemClickListener != null) {
                pictureViewHolder.itemView.setOnClickListener { v ->
                    val index = pictureViewHolder.adapterPosition
                    mItemClickListener?.onItemClick(index, v)
                }
            }
        }
    }

    /**
     * The cover item is 210 dp tall and the rest are 90 dp, converted to pixels with the screen
     * density; at density 2.0 that is 420 px and 180 px.
     */
    private fun refreshParam(pictureViewHolder: PictureViewHolder, position: Int) {
        val height: Int
        if (position == 0 && isCoverMode) {
            height = 210
            pictureViewHolder.fmView.visibility = View.VISIBLE
        } else {
            height = 90
            pictureViewHolder.fmView.visibility = View.GONE
        }
        // The cast requires containerView's parent in the layout to be a RelativeLayout.
        val params = pictureViewHolder.containerView.layoutParams as RelativeLayout.LayoutParams
        params.height = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, height.toFloat(), context.resources.displayMetrics).toInt()
        pictureViewHolder.containerView.layoutParams = params
    }

    class PictureViewHolder(view: View) : RecyclerView.ViewHolder(view) {
        var ivCover: ImageView = view.findViewById(R.id.fiv)
        var containerView: RelativeLayout = view.findViewById(R.id.containerView)
        @JvmField
        var llDel: LinearLayout = view.findViewById(R.id.ll_del)
        var fmView: View = view.findViewById(R.id.fmView)

    }

    interface OnAddPicClickListener {
        fun onAddPicClick()
    }

    interface OnItemClickListener {
        fun onItemClick(position: Int, v: View)
    }

    interface OnItemDeleteListener {
        fun onItemChange(size: Int, position: Int)
    }

    fun setOnItemClickListener(listener: OnItemClickListener?) {
        mItemClickListener = listener
    }

    fun setOnItemDeleteListener(onItemDeleteListener: OnItemDeleteListener?) {
        this.onItemDeleteListener = onItemDeleteListener
    }

    init {
        layoutInflater = LayoutInflater.from(context)
    }

    companion object {
        const val TYPE_CAMERA = 1
        private const val TYPE_PICTURE = 2
    }

    /**
     * Moves one item by successive adjacent swaps, so the items in between shift by one. Example:
     * moving from 1 to 4 swaps (1,2), (2,3), (3,4). Equal positions do nothing.
     */
    fun itemMove(fromPosition: Int, toPosition: Int) {
        if (fromPosition < toPosition) {
            for (i in fromPosition until toPosition) {
                Collections.swap(list, i, i + 1)
            }
        } else if (fromPosition >= toPosition + 1) {
            for (i in fromPosition downTo toPosition + 1) {
                Collections.swap(list, i, i - 1)
            }
        }
        // Moving to or from 0 changes which image is the cover and its height, and notifyItemMoved
        // alone wouldn't rebind that.
        if (toPosition == 0 || fromPosition == 0) {
            notifyDataSetChanged()
        } else {
            notifyItemMoved(fromPosition, toPosition)
        }
    }
}
