package com.gardavia.plz.agent.adapter.mall

import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.gardavia.plz.agent.R
import com.gardavia.plz.agent.common.entity.common.UrlsBean
import com.gardavia.plz.agent.common.widget.ImageDetailDialog
import com.gardavia.plz.agent.entity.mall.MallDetailPicEntity
import com.gardavia.plz.agent.ui.mall.VideoPlayActivity
import org.jetbrains.anko.startActivity

/**
 * The mall photo gallery: one section per media group (its title, then its pictures in a grid of
 * two through MallDetailPicAdapter). A picture opens the image viewer, the video opens the player.
 */
class MallDetailPicNewAdapter(data: ArrayList<MallDetailPicEntity>) :
    BaseQuickAdapter<MallDetailPicEntity, BaseViewHolder>(R.layout.item_mall_detail_pic_section, data) {

    override fun convert(holder: BaseViewHolder, item: MallDetailPicEntity) {
        val titles = context.resources.getStringArray(R.array.mall_detail_pic_title)
        val index = holder.adapterPosition
        holder.getView<TextView>(R.id.tvPicTitle).text =
            "${titles.getOrElse(index) { "" }}(${item.urlsBeans.size})"
        val rvPic = holder.getView<RecyclerView>(R.id.rvPic)
        rvPic.layoutManager = GridLayoutManager(context, 2)
        rvPic.isNestedScrollingEnabled = false
        val picAdapter = MallDetailPicAdapter(item.urlsBeans)
        picAdapter.setOnItemClickListener { _, _, position -> open(item.urlsBeans, position) }
        rvPic.adapter = picAdapter
        holder.getView<View>(R.id.tvNoPic).visibility = if (item.urlsBeans.isEmpty()) View.VISIBLE else View.GONE
    }

    /** The video plays; a picture opens the viewer on the section's pictures. */
    private fun open(beans: List<UrlsBean>, position: Int) {
        val bean = beans[position]
        if (bean.mediaType == 1) {
            context.startActivity<VideoPlayActivity>("BUNDLE_URL_BEAN" to bean)
        } else {
            val pictures = beans.filter { it.mediaType != 1 }
            ImageDetailDialog(context)
                .setImages(pictures.map { it.url.orEmpty() }, pictures.indexOf(bean).coerceAtLeast(0))
                .show()
        }
    }
}
