/*
 * Shows a searchable list of group members inside a fragment and reports taps on a result to the
 * host activity. The host drives it through two calls: bindDatas supplies the full member list and
 * builds a fresh adapter, and bindQueryText supplies the search text. That text is either filtered
 * at once or held in mQueryText until data arrives. Each query goes through the adapter's Filter,
 * which scans the stored full list, hands the matches to the adapter and toggles the no-result
 * label. The host activity must implement OnSearchItemClickListener, because onAttach casts it.
 */
package com.gardavia.plz.agent.user.ui.group

import android.content.Context
import android.os.Bundle
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Filter
import android.widget.Filterable
import android.widget.LinearLayout
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.Glide
import com.gardavia.plz.agent.common.adapter.BaseRecyclerAdapter
import com.gardavia.plz.agent.common.adapter.BaseViewHolder
import com.gardavia.plz.agent.user.R
import com.gardavia.plz.agent.user.entity.group.GroupUserEntity
import de.hdodenhof.circleimageview.CircleImageView
import java.util.Locale

class GroupSearchUserFragment : Fragment() {

    private var mRecyclerView: RecyclerView? = null
    private var mTvNoResult: TextView? = null

    /**
     * Full unfiltered list. The filter always scans this list rather than the adapter's current
     * items, so each query starts from all members.
     */
    private var mResultDatas: List<GroupUserEntity>? = null
    private var mAdapter: SearchGroupUserAdapter? = null

    // Query received before the data arrived; applied once bindDatas is called
    private var mQueryText: String? = null
    /**
     * Holds the host activity only between onAttach and onDetach.
     */
    private var onSearchItemClickListener: OnSearchItemClickListener? = null

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        val rootView = inflater.inflate(R.layout.fragment_group_search_user, container, false)
        initView(rootView)
        return rootView
    }

    private fun initView(rootView: View?) {
        mTvNoResult = rootView?.findViewById<View>(R.id.tv_no_result) as TextView
        mRecyclerView = rootView.findViewById<View>(R.id.recyclerView) as RecyclerView
    }

    /**
     * Must run after onCreateView. Before that, mRecyclerView is null, the safe calls skip, and
     * the adapter is never attached. Each call replaces the adapter and resets the layout manager.
     */
    fun bindDatas(datas: List<GroupUserEntity>?) {
        mResultDatas = datas
        mAdapter = SearchGroupUserAdapter(activity)
        mRecyclerView?.run {
            layoutManager = LinearLayoutManager(activity)
            setHasFixedSize(true)
        }
        mRecyclerView?.adapter = mAdapter
        // Replays a query typed before data arrived. For example, "wang" typed early is filtered
        // here once the list is bound.
        mQueryText?.run {
            mAdapter?.filter?.filter(mQueryText)
        }
    }

    /**
     * Once data exists, an empty query is ignored, so clearing the text leaves the last filtered
     * results on screen. Before data exists, any text, including empty text, is stored lowercased
     * for bindDatas to apply.
     */
    fun bindQueryText(newText: String) {
        mResultDatas?.run {
            if (!TextUtils.isEmpty(newText)) {
                mAdapter?.filter?.filter(newText.lowercase(Locale.getDefault()))
            }
        } ?: run {
            mQueryText = newText.lowercase(Locale.getDefault())
        }
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // Kotlin's "as" throws ClassCastException here if the host activity does not implement the
        // listener.
        onSearchItemClickListener = activity as OnSearchItemClickListener
    }

    override fun onDetach() {
        super.onDetach()
        // Once detached, a tap on a row finds a null listener and does nothing.
        onSearchItemClickListener = null
    }

    inner class SearchGroupUserAdapter(mContext: Context?) :
        BaseRecyclerAdapter<GroupUserEntity, SearchGroupUserAdapter.SaearchViewHolder>(mContext),
        Filterable {

        inner class SaearchViewHolder(itemView: View) :
            BaseViewHolder(itemView) {
            var ivAvatar: CircleImageView
            var tvName: TextView
            var tvPosition: TextView
            var tvDelete: TextView

            var itemLayout: LinearLayout

            init {
                ivAvatar = itemView.findViewById(R.id.imageView)
                tvName = itemView.findViewById(R.id.tvName)
                tvPosition = itemView.findViewById(R.id.tvPosition)
                tvDelete = itemView.findViewById(R.id.tvDelete)
                itemLayout = itemView.findViewById(R.id.itemLayout)
            }
        }

        override fun onBaseCreateViewHolder(
            parent: ViewGroup,
            viewType: Int
        ): SaearchViewHolder {
            val itemView = mInflater.inflate(R.layout.item_adapter, parent, false)
            return SaearchViewHolder(itemView)
        }

        override fun onBaseBindViewHolder(holder: SaearchViewHolder?, position: Int) {
            val item = getItem(position)
            item?.run {
                holder?.ivAvatar?.run {
                    Glide.with(mContext).load(avatar).into(this)
                }

                // Falls back from userName to mobile to an empty string. A member with a blank
                // name but a mobile set shows the mobile.
                val realName =
                    if (!TextUtils.isEmpty(userName)) userName else if (!TextUtils.isEmpty(mobile)) mobile else ""
                holder?.tvName?.text = realName

                // Role types 1, 2 and 3 set the position label; any other value clears it.
                when (roleType) {
                    1 -> {
                        holder?.tvPosition?.text = "公司负责人"
                    }
                    2 -> {
                        holder?.tvPosition?.text = "部门负责人"
                    }
                    3 -> {
                        holder?.tvPosition?.text = "员工"
                    }
                    else -> {
                        holder?.tvPosition?.text = ""
                    }
                }
            }
            // The listener captures position and item as they were at bind time and passes both to
            // the host.
            holder?.itemLayout?.setOnClickListener(object : View.OnClickListener {
                override fun onClick(v: View) {
                    if (onSearchItemClickListener != null && onSearchItemClickListener != null) {
                        onSearchItemClickListener?.onSearchItemClick(v, position, item)
                    }
                }
            })
        }

        override fun getFilter(): Filter {
            return object : Filter() {
                // Matches entries whose pinyin starts with, or whose user name contains, the query
                override fun performFiltering(input: CharSequence?): FilterResults {
                    // Android runs performFiltering on a worker thread, so this builds a new list
                    // instead of touching the adapter.
                    val filteredList = ArrayList<GroupUserEntity>()
                    mResultDatas!!.forEach {
                        // The query arrives lowercased from bindQueryText, but pinyin and userName
                        // are compared as stored. The query "li" matches pinyin "liming" but not
                        // "Liming".
                        if (it?.pinyin?.startsWith(input.toString()) == true ||
                            it?.userName?.contains(input.toString()) == true
                        ) {
                            filteredList.add(it)
                        }
                    }

                    val filterResults = FilterResults()
                    filterResults.count = filteredList.size
                    filterResults.values = filteredList

                    return filterResults
                }


                override fun publishResults(
                    input: CharSequence?,
                    results: FilterResults?
                ) {
                    // publishResults runs on the main thread, so view updates are allowed here.
                    // The matched list is handed to the adapter through addDatas.
                    addDatas(results?.values as MutableList<GroupUserEntity>?)

                    // INVISIBLE hides the label but keeps its layout space, so the surrounding
                    // views do not shift between empty and non-empty results.
                    if (results?.count == 0) {
                        mTvNoResult?.visibility = View.VISIBLE
                    } else {
                        mTvNoResult?.visibility = View.INVISIBLE
                    }
                    notifyDataSetChanged()
                }

            }
        }
    }

    /**
     * The host activity implements this to receive the tapped row view, the adapter position at
     * bind time and that row's entity, which may be null.
     */
    interface OnSearchItemClickListener {
        fun onSearchItemClick(v: View, position: Int, groupUserEntity: GroupUserEntity?)
    }
}
