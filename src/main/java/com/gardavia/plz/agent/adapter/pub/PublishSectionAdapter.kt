/*
 * Shows PublishItem entries as collapsible sections: each entry in list becomes a header row, and
 * its childs become item rows only while that section is expanded. Expanded state lives in
 * mBooleanMap, keyed by section index. getItemCountForSection reads it to size each section, and
 * the header bind reads it to choose the up or right arrow. A header click flips the state and
 * refreshes the whole list. Clicks that do not toggle are passed out through headerSectionClick
 * and itemSectionClick.
 */
package com.gardavia.plz.agent.adapter.pub

import android.content.Context
import android.util.SparseBooleanArray
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import com.gardavia.plz.agent.R
import com.gardavia.plz.agent.adapter.section.base.CollectUtils
import com.gardavia.plz.agent.adapter.section.base.SectionedRecyclerViewAdapter
import com.gardavia.plz.agent.entity.publish.PublishChildItem
import com.gardavia.plz.agent.entity.publish.PublishItem

class PublishSectionAdapter(mContext: Context, var list: ArrayList<PublishItem>)
    : SectionedRecyclerViewAdapter<PublishSectionAdapter.HeaderTagHolder, PublishSectionAdapter.DescHolder, RecyclerView.ViewHolder>() {
    private val mInflater: LayoutInflater = LayoutInflater.from(mContext)
    // Expanded state per section
    private val mBooleanMap: SparseBooleanArray = SparseBooleanArray()


    /**
     * These are nullable, so clicks are silently dropped until a listener is set.
     */
    var headerSectionClick: HeaderSectionClick? = null
    var itemSectionClick: ItemSectionClick? = null

    /**
     * One section per PublishItem, so an empty list gives 0 sections.
     */
    override fun getSectionCount(): Int {
        return if (CollectUtils.isEmpty(list)) 0 else list.size
    }

    override fun getItemCountForSection(section: Int): Int {
        // SparseBooleanArray.get returns false for keys never put, so every section starts
        // collapsed and contributes no item rows.
        if (!mBooleanMap.get(section)) {
            return 0
        } else {
            return if (!CollectUtils.isEmpty(list[section].childs)) list[section].childs.size else 0
        }
    }

    override fun hasFooterInSection(section: Int): Boolean {
        return false
    }

    override fun onCreateSectionHeaderViewHolder(parent: ViewGroup, viewType: Int): HeaderTagHolder {
        val view: View = mInflater.inflate(R.layout.section_publish_head, parent, false)
        return HeaderTagHolder(view)
    }

    override fun onCreateSectionFooterViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder? {
        return null
    }

    override fun onCreateItemViewHolder(parent: ViewGroup, viewType: Int): DescHolder {
        val view: View = mInflater.inflate(R.layout.section_publish_content, parent, false)
        return DescHolder(view)
    }

    override fun onBindSectionHeaderViewHolder(holder: HeaderTagHolder?, section: Int) {
        holder?.also {

            it.imageView.setImageResource(list[section].resourceId)
            it.nameView.text = list[section].name

            if (mBooleanMap.get(section)) {
                it.upImageView.visibility = View.VISIBLE
                it.rightImageView.visibility = View.GONE
            } else {
                it.upImageView.visibility = View.GONE
                it.rightImageView.visibility = View.VISIBLE
            }

            // The listener is replaced on every bind and captures this bind's section index.
            it.llContainerView.setOnClickListener(object : View.OnClickListener {
                override fun onClick(v: View?) {

                    val o = list.get(section)

                    //=======刷新=========
                    if (!o.childs.isEmpty()) {

                        val get = mBooleanMap.get(section)
                        mBooleanMap.put(section, !get)

                        // The arrows are switched at once on this holder, and then
                        // notifyDataSetChanged makes the base adapter recount rows through
                        // getItemCountForSection. For example, expanding a section with 3 childs
                        // adds 3 rows beneath its header.
                        if (mBooleanMap.get(section)) {
                            it.upImageView.visibility = View.VISIBLE
                            it.rightImageView.visibility = View.GONE
                        } else {
                            it.upImageView.visibility = View.GONE
                            it.rightImageView.visibility = View.VISIBLE
                        }

                        notifyDataSetChanged()
                    } else {
                        headerSectionClick?.onSectionHeadClick(section, list[section])
                    }
                }
            })
        }
    }

    override fun onBindItemViewHolder(holder: DescHolder?, section: Int, position: Int) {
        val childs = list[section].childs
        // This returns early if the section has no children, which getItemCountForSection already
        // maps to zero rows.
        if(childs.isEmpty()){
            return
        }

        holder?.also {

            // The cast throws ClassCastException if a child is not a PublishChildItem.
            val item = childs[position] as PublishChildItem

            it.imageView.setImageResource(item.resourceId)
            it.nameView.text = item.name
            it.descView.text = item.desc

            // The position passed out is the index within the section's childs, not the adapter
            // position.
            it.llContainerView.setOnClickListener(object : View.OnClickListener {
                override fun onClick(v: View?) {
                    itemSectionClick?.onSectionItemClick(section, position, item)
                }
            })
        }
    }


    /**
     * Footers are unused here: hasFooterInSection returns false and footer creation returns null.
     */
    override fun onBindSectionFooterViewHolder(holder: RecyclerView.ViewHolder, section: Int) {

    }

    class DescHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        var llContainerView: View = itemView.findViewById(R.id.llContainerView)
        var imageView: ImageView = itemView.findViewById(R.id.imageView)
        var nameView: TextView = itemView.findViewById(R.id.nameView)
        var descView: TextView = itemView.findViewById(R.id.descView)
    }

    class HeaderTagHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        var llContainerView: View = itemView.findViewById(R.id.llContainerView)
        var imageView: ImageView = itemView.findViewById(R.id.imageView)
        var nameView: TextView = itemView.findViewById(R.id.nameView)
        var upImageView: ImageView = itemView.findViewById(R.id.upImageView)
        var rightImageView: ImageView = itemView.findViewById(R.id.rightImageView)

    }

    /**
     * Both callbacks hand the clicked object out as Any?, so receivers must cast it, to
     * PublishItem for headers and PublishChildItem for items.
     */
    public interface HeaderSectionClick {
        fun onSectionHeadClick(section: Int, obj: Any?);

    }

    public interface ItemSectionClick {
        fun onSectionItemClick(section: Int, position: Int, obj: Any?);

    }

}
