/*
 * Shows a mall's store-manager news, page by page, read-only. It uses the same entity and the same
 * three row layouts as the adviser's own news list. The base list calls loadData with a page
 * index, the results go in through addAll, and both indicators stop in finally. itemBinder picks
 * the binding by view type, and every branch calls bindHeader. bindHeader hides the delete button
 * and wires chat and call to the entry's manager.
 */
package com.gardavia.plz.agent.ui.mall

import android.os.Bundle
import android.text.TextUtils
import android.view.View
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.RecyclerView
import com.gardavia.plz.agent.R
import com.gardavia.plz.agent.common.util.ARouterUtils
import com.gardavia.plz.agent.common.util.PhoneUtil
import com.gardavia.plz.agent.databinding.ItemDynamicNewsBinding
import com.gardavia.plz.agent.databinding.ItemDynamicPicBinding
import com.gardavia.plz.agent.databinding.ItemDynamicVideoBinding
import com.gardavia.plz.agent.entity.mall.NewsDynamicEntity
import com.gardavia.plz.agent.network.api.MallCommApi
import com.zenletor.core.ext.click
import com.zenletor.core.ext.gone
import com.zenletor.core.ext.load
import com.zenletor.core.ext.toast
import com.zenletor.core.ext.visible
import com.zenletor.core.ext.wrap
import com.zenletor.core.http.get
import com.zenletor.core.recycler.BaseViewHolder
import com.zenletor.core.ui.base.list.BaseListActivity
import com.zenletor.core.ui.base.list.ItemTypeParams
import com.zenletor.core.widget.TitleBar
import kotlinx.coroutines.launch

/**
 * 门店动态: the news posted by a mall's store managers (BUNDLE_MALL_ID), newest first, as text,
 * pictures or a video; each entry offers a chat with or a call to its manager.
 */
class SpotManagerNewsActivity : BaseListActivity<NewsDynamicEntity>() {

    private var mallId: String? = null

    override fun initImmersionBar() {
        super.initImmersionBar()
        setStatusBar(R.color.white, R.id.titleBar, true)
    }

    override fun onBindView(savedInstanceState: Bundle?) {
        // Read before super.onBindView, so storeId is set if the base setup starts the first
        // loadData.
        mallId = intent.getStringExtra("BUNDLE_MALL_ID")
        super.onBindView(savedInstanceState)
    }

    override fun initTopTitleBar(titleBar: TitleBar) {
        titleBar.visible()
        titleBar.centerTextView.text = "门店动态"
        titleBar.leftImageButton.click(NewsDynamicBackClick())
    }

    /**
     * Returning null adds no divider between entries.
     */
    override fun getItemDecoration(): RecyclerView.ItemDecoration? = null

    override fun createItemTypeParams(): ItemTypeParams = ItemTypeParams(
        NewsDynamicEntity.DYNAMIC_PIC to R.layout.item_dynamic_pic,
        NewsDynamicEntity.DYNAMIC_VIDEO to R.layout.item_dynamic_video,
        NewsDynamicEntity.DYNAMIC_NEWS to R.layout.item_dynamic_news
    )

    override fun loadData(pageIndex: Int) {
        lifecycleScope.launch {
            try {
                // Filtered only by the mall's storeId, 20 per page; the order is whatever the
                // server returns.
                val page = MallCommApi.querySpotNewsByPage(
                    mapOf("pageNo" to pageIndex, "pageSize" to 20),
                    mapOf("storeId" to mallId)
                ).get()
                // A null page or a null list adds an empty list instead of failing.
                addAll(page?.list ?: emptyList())
            } catch (e: Exception) {
                // Any exception ends as a toast, and finally still stops whichever indicator was
                // running.
                toast(e.wrap().message)
            } finally {
                finishRefresh()
                finishLoadMore()
            }
        }
    }

    override fun itemBinder(holder: BaseViewHolder, item: NewsDynamicEntity?, position: Int) {
        // A null item returns without binding the row.
        item ?: return
        when (holder.itemViewType) {
            NewsDynamicEntity.DYNAMIC_PIC -> holder.getBinding<ItemDynamicPicBinding>()?.apply {
                data = item
                bindHeader(ivAvatar, ivChat, ivCall, ivDelete, item)
                // Each attachment's url, in order, goes into one list shared by the grid and
                // ImageClickListener; null urls give an empty grid.
                val images = ArrayList(item.urls.orEmpty().map { it.url })
                mivImages.setList(images)
                mivImages.setOnItemClickListener(ImageClickListener(images, this@SpotManagerNewsActivity, item))
            }
            NewsDynamicEntity.DYNAMIC_VIDEO -> holder.getBinding<ItemDynamicVideoBinding>()?.apply {
                data = item
                bindHeader(ivAvatar, ivChat, ivCall, ivDelete, item)
                // Only the first attachment is played; with none, the player gets an empty URL.
                val video = item.urls?.firstOrNull()?.url.orEmpty()
                jzPlayer.setUp(video, item.title.orEmpty())
                // The poster asks for the same URL with a query requesting a fast JPEG frame at
                // time zero.
                jzPlayer.posterImageView.load(currentActivity, "$video?x-oss-process=video/snapshot,t_0,f_jpg,m_fast", R.mipmap.ic_loading, R.mipmap.ic_loading)
            }
            else -> holder.getBinding<ItemDynamicNewsBinding>()?.apply {
                // Any type other than picture or video binds as a text entry.
                data = item
                bindHeader(ivAvatar, ivChat, ivCall, ivDelete, item)
            }
        }
    }

    /** The manager's avatar, chat and call; news here is read-only, so no delete. */
    private fun bindHeader(avatar: android.widget.ImageView, chat: View, call: View, delete: View, item: NewsDynamicEntity) {
        // Unlike the adviser's own list, there is no fallback avatar: a null spotAvatar shows
        // img_user_100.
        avatar.load(currentActivity, item.spotAvatar, R.mipmap.img_user_100, R.mipmap.img_user_100, true, true)
        // The row layouts carry a delete button for the adviser's own list; here it is always
        // hidden.
        delete.gone()
        chat.click {
            val userId = item.spotUserId
            // Without the manager's user id no chat can open, so the user only gets a toast.
            if (userId.isNullOrEmpty()) {
                toast("暂无法联系该顾问")
            } else {
                // The chat title is spotName when present, otherwise spotTel; for example, an
                // empty name with a phone number titles the chat with the number.
                ARouterUtils.navigationToChat(userId, if (TextUtils.isEmpty(item.spotName)) item.spotTel.orEmpty() else item.spotName.orEmpty())
            }
        }
        call.click {
            // Only emptiness is checked before dialing; any non-empty spotTel is handed to
            // PhoneUtil.
            if (TextUtils.isEmpty(item.spotTel)) toast("手机号码不正确") else PhoneUtil.callPhone(currentActivity, item.spotTel)
        }
    }
}
