/*
 * Shows the signed-in user's mall listings of one info type as a paged list whose rows can be
 * ticked. onCreate reads the info type from the arguments and onBindView reads the user id from
 * stored user info. loadData sends both, 20 items per page, and appends what comes back. Each row
 * shows a cover, a tick image, up to two labels and a report button, and tapping a row flips that
 * item's selection.
 */
package com.gardavia.plz.agent.ui.chat

import android.os.Bundle
import android.view.View
import androidx.lifecycle.lifecycleScope
import com.coorchice.library.SuperTextView
import com.zenletor.core.common.ParamsException
import com.zenletor.core.ext.click
import com.zenletor.core.ext.gone
import com.zenletor.core.ext.load
import com.zenletor.core.ext.toast
import com.zenletor.core.ext.visible
import com.zenletor.core.http.get
import com.zenletor.core.recycler.BaseViewHolder
import com.zenletor.core.ui.base.list.BaseListFragment
import com.zenletor.core.ui.base.list.ItemTypeParams
import com.gardavia.plz.agent.R
import com.gardavia.plz.agent.common.entity.response.ListWrap
import com.gardavia.plz.agent.common.entity.user.UserInfoEntity
import com.gardavia.plz.agent.common.util.SharedPreferenceManager
import com.gardavia.plz.agent.databinding.ItemMyListingsMallBinding
import com.gardavia.plz.agent.entity.mall.MallListEntity
import com.gardavia.plz.agent.event.ChooseMyListingsEvent
import com.gardavia.plz.agent.network.api.MallCommApi
import com.gardavia.plz.agent.ui.mall.ReportCustomerActivity
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.launch
import org.greenrobot.eventbus.EventBus
import org.jetbrains.anko.startActivity

/**
 * Use the [MyHouseFragment.newInstance] factory method to
 * create an instance of this fragment.
 */
class MyHouseFragment : BaseListFragment<MallListEntity>() {
    /**
     * Stays 0 when the fragment was made without arguments, and is sent as the "infoType" body
     * field on every page request.
     */
    private var infoType: Int = 0
    /**
     * Set in onBindView and read in loadData, so loading must only start after binding or the
     * lateinit read throws.
     */
    private lateinit var userId: String

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        arguments?.let {
            // getInt gives 0 when the key is absent, which is the same as the default above.
            infoType = it.getInt(ARG_PARAM1)
        }
    }

    override fun onBindView(view: View, savedInstanceState: Bundle?) {
        super.onBindView(view, savedInstanceState)
        val userInfo: UserInfoEntity? = SharedPreferenceManager.getInstance().getUserInfo(currentActivity)
        // The fragment cannot work without stored user info, so binding stops here by throwing
        // rather than requesting listings for no user.
        if (userInfo == null) throw ParamsException("")
        userId = userInfo.userId.toString()
    }

    override fun createItemTypeParams(): ItemTypeParams {
        return ItemTypeParams(R.layout.item_my_listings_mall)
    }

    override fun loadData(pageIndex: Int) {
        lifecycleScope.launch {
            try {
                val param = HashMap<String, Any>()
                param["userId"] = userId
                // pageIndex is passed through unchanged as pageNo, so its numbering has to match
                // what the server expects.
                val pageInfo = mapOf("pageNo" to pageIndex, "pageSize" to 20)

                val bodyParams = mapOf("infoType" to infoType, "source" to 2, "adType" to 0, "param" to param)
                val response = MallCommApi.searchArticlesByParam(pageInfo, bodyParams).get<ListWrap<MallListEntity>>()
                // A null response adds nothing and raises no error, so the list keeps its current
                // rows.
                response?.let {
                    addAll(it.list)
                }
            } catch (e: Exception) {
                // Failures are printed and shown in a toast, and the list keeps what it already had.
                if (e is CancellationException) throw e
                e.printStackTrace()
                toast(e.message ?: "加载失败")
            } finally {
                // The finally block runs on success, on failure and on cancellation, so both the
                // refresh and the load-more indicators stop whichever one started this load.
                finishLoadMore()
                finishRefresh()
            }
        }
    }

    override fun itemBinder(holder: BaseViewHolder, item: MallListEntity?, position: Int) {
        myHouse(holder, item, position)
    }

    private fun myHouse(holder: BaseViewHolder, item: MallListEntity?, position: Int) {
        val binding = holder.binding as ItemMyListingsMallBinding?
        binding?.let {
            it.setData(item)
            it.ivCover.load(
                currentActivity,
                item?.getCover(),
                R.mipmap.ic_loading,
                R.mipmap.ic_loading
            )
            //选中状态
            binding.cbSelect.setImageResource(
                if (item?.isSelected == true) {
                    R.mipmap.ic_mall_manage_checked
                } else {
                    R.mipmap.ic_mall_manage_un_checked
                }
            )
            //标签
            binding.llTagGroup.gone()
            // Rows are reused, so labels from the previous item are cleared first; the group stays
            // hidden when the item has no label list.
            binding.llTagGroup.removeAllViews()
            item?.labels?.let { tagList ->
                val tagShowCount = if(tagList.size <= 2) tagList.size else 2
                tagList.subList(0, tagShowCount).forEach {
                    val labels = layoutInflater.inflate(R.layout.item_mall_list_label, null)
                    labels.findViewById<SuperTextView>(R.id.tvLabel).text = it.value
                    binding.llTagGroup.addView(labels)
                }
                binding.llTagGroup.visible()
            }

            binding.tvReport.click {
                // The listing id goes in the extra "BUNDLE_MALL_ID", and it is null when the row
                // has no item.
                requireActivity().startActivity<ReportCustomerActivity>("BUNDLE_MALL_ID" to item?.id)
            }

            //item 点击
            holder.itemView.click {
                // Selection is stored on the item itself, so it survives rebinding, and only the
                // row at the position captured when it was bound is redrawn.
                item?.let { it.isSelected = !it.isSelected }
                listDelegate.listAdapter?.notifyItemChanged(position)
            }
        }
    }

    /**
     * 发送我的房源
     */
    private fun sendMyListings() {
        val dataList = ArrayList<MallListEntity>()
        //收集被选数据
        listDelegate.listAdapter?.data!!.forEach {
            if (it != null && it.isSelected) {
                dataList.add(it)
            }
        }
        if(dataList.size <= 0) {
            toast("请至少选择一条数据")
            return
        }

        listDelegate.listAdapter?.notifyDataSetChanged()

        val event = ChooseMyListingsEvent()
        event.dataList.addAll(dataList)
        EventBus.getDefault().post(event)

        finish()
    }

    companion object {
        /**
         * Use this factory method to create a new instance of
         * this fragment using the provided parameters.
         *
         * @param infoType 信息类型
         * @return A new instance of fragment MyHouseFragment.
         */
        @JvmStatic
        fun newInstance(infoType: Int) =
            MyHouseFragment().apply {
                // The key ARG_PARAM1 links this factory to the read in onCreate, and the Bundle is
                // kept with the fragment's arguments.
                arguments = Bundle().apply {
                    putInt(ARG_PARAM1, infoType)
                }
            }

        private const val ARG_PARAM1 = "param1"
    }
}
