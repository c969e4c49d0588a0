/*
 * Lists the signed-in adviser's own news entries for one mall, page by page, and lets the adviser
 * delete any of them. The base list calls loadData with a page index. Results come back through
 * addAll, and finishRefresh and finishLoadMore stop the indicators. itemBinder binds each row by
 * its view type, which createItemTypeParams maps to one of three layouts, and every branch shares
 * the header set up in bindHeader. A delete runs through confirmDelete and then delete, which
 * reloads the list on success. The post button sets refreshOnResume so that onResume reloads once
 * the adviser comes back.
 */
package com.gardavia.plz.agent.ui.mall

import android.content.Intent
import android.os.Bundle
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.RecyclerView
import com.gardavia.plz.agent.App
import com.gardavia.plz.agent.R
import com.gardavia.plz.agent.common.config.CommonAppConstant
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
import com.zenletor.core.ui.base.list.BaseListFragment
import com.zenletor.core.ui.base.list.ItemTypeParams
import com.zenletor.core.widget.TitleBar
import kotlinx.coroutines.launch
import razerdp.basepopup.BasePopupWindow

/**
 * 顾问动态: the signed-in adviser's own news at a mall (argument BUNDLE_MALL_ID), hosted by
 * SingleFmActivity. Each entry can be deleted after a confirmation; with
 * BUNDLE_NEWS_DYNAMIC_IS_ADD the title bar offers posting a new one.
 */
class NewsDynamicFragment : BaseListFragment<NewsDynamicEntity>() {

    /**
     * Sent as storeId in every page query and passed on to the post screen as BUNDLE_PLZ_ID; it
     * stays null if the argument is missing.
     */
    private var mallId: String? = null

    /** Set when the post screen is opened, so the list reloads on coming back. */
    private var refreshOnResume = false

    /**
     * Holds only the latest confirmation popup, so onDestroy can dismiss one that is still
     * showing; each confirmDelete overwrites it.
     */
    private var delNewsPop: BasePopupWindow? = null

    override fun onBindView(view: View, savedInstanceState: Bundle?) {
        // Read before super.onBindView, so the mall id is already set if the base setup starts the
        // first loadData.
        mallId = arguments?.getString("BUNDLE_MALL_ID")
        super.onBindView(view, savedInstanceState)
    }

    override fun initTopTitleBar(titleBar: TitleBar) {
        titleBar.visible()
        titleBar.centerTextView.text = "顾问动态"
        titleBar.leftImageButton.click(NewsDynamicBackClick())
        // Only an explicit true shows the post button; a missing argument reads as false.
        if (arguments?.getBoolean(CommonAppConstant.BUNDLE_NEWS_DYNAMIC_IS_ADD) == true) {
            titleBar.rightTextView.visible()
            titleBar.rightTextView.text = "发布"
            titleBar.rightTextView.click {
                // Set before leaving, so the list reloads when this fragment resumes after the
                // post screen.
                refreshOnResume = true
                startActivity(
                    Intent().setClassName(currentActivity, CREATE_NEWS_SCREEN)
                        .putExtra("BUNDLE_PLZ_ID", mallId)
                )
            }
        }
    }

    override fun onResume() {
        super.onResume()
        if (refreshOnResume) {
            // Cleared before refresh, so one return causes one reload and later resumes do not
            // reload again.
            refreshOnResume = false
            refresh()
        }
    }

    /**
     * Returning null adds no divider between entries.
     */
    override fun getItemDecoration(): RecyclerView.ItemDecoration? = null

    /**
     * Each entity type constant maps to its layout; itemBinder switches on the same constants to
     * choose the binding class.
     */
    override fun createItemTypeParams(): ItemTypeParams = ItemTypeParams(
        NewsDynamicEntity.DYNAMIC_PIC to R.layout.item_dynamic_pic,
        NewsDynamicEntity.DYNAMIC_VIDEO to R.layout.item_dynamic_video,
        NewsDynamicEntity.DYNAMIC_NEWS to R.layout.item_dynamic_news
    )

    override fun loadData(pageIndex: Int) {
        lifecycleScope.launch {
            try {
                // Pages hold 20 entries, and the body filters by both the mall and the signed-in
                // user's id, so only this adviser's entries come back.
                val page = MallCommApi.queryAdviserNewsByPage(
                    mapOf("pageNo" to pageIndex, "pageSize" to 20),
                    mapOf("storeId" to mallId, "userId" to App.mUserInfoEntity.userId)
                ).get()
                // A null page or a null list adds an empty list instead of failing.
                addAll(page?.list ?: emptyList())
            } catch (e: Exception) {
                // Any exception, from the network or from parsing, ends as a toast; finally stops
                // both the refresh and load-more indicators, whichever one was active.
                toast(e.wrap().message)
            } finally {
                finishRefresh()
                finishLoadMore()
            }
        }
    }

    override fun itemBinder(holder: BaseViewHolder, item: NewsDynamicEntity?, position: Int) {
        // A null item returns without touching the row's binding.
        item ?: return
        when (holder.itemViewType) {
            NewsDynamicEntity.DYNAMIC_PIC -> holder.getBinding<ItemDynamicPicBinding>()?.apply {
                data = item
                bindHeader(ivAvatar, tvPosition, ivChat, ivCall, ivDelete, item)
                // Collects each attachment's url in order into one new list, which both the image
                // grid and its click listener receive; null urls give an empty grid.
                val images = ArrayList(item.urls.orEmpty().map { it.url })
                mivImages.setList(images)
                mivImages.setOnItemClickListener(ImageItemClickListener(images, this@NewsDynamicFragment, item))
            }
            NewsDynamicEntity.DYNAMIC_VIDEO -> holder.getBinding<ItemDynamicVideoBinding>()?.apply {
                data = item
                bindHeader(ivAvatar, tvPosition, ivChat, ivCall, ivDelete, item)
                // A video row plays only the first attachment; with no attachments the player gets
                // an empty URL.
                val video = item.urls?.firstOrNull()?.url.orEmpty()
                jzPlayer.setUp(video, item.title.orEmpty())
                // The poster uses the same URL with a query that asks for a fast JPEG frame at
                // time zero; ic_loading shows while it loads and if it fails.
                jzPlayer.posterImageView.load(currentActivity, "$video?x-oss-process=video/snapshot,t_0,f_jpg,m_fast", R.mipmap.ic_loading, R.mipmap.ic_loading)
            }
            else -> holder.getBinding<ItemDynamicNewsBinding>()?.apply {
                // Any type other than picture or video, DYNAMIC_NEWS included, binds as a text
                // entry.
                data = item
                bindHeader(ivAvatar, tvPosition, ivChat, ivCall, ivDelete, item)
            }
        }
    }

    /** The adviser's own entries: no chat or call, but a delete. */
    private fun bindHeader(avatar: ImageView, position: TextView, chat: View, call: View, delete: View, item: NewsDynamicEntity) {
        // Falls back to the signed-in user's avatar when the entry has none; img_user_100 covers
        // both loading and failure.
        avatar.load(currentActivity, item.spotAvatar ?: App.mUserInfoEntity.avatar, R.mipmap.img_user_100, R.mipmap.img_user_100, true, true)
        position.text = "招商顾问"
        chat.gone()
        call.gone()
        delete.visible()
        // Each bind installs a new listener that captures this row's item, so a recycled view
        // deletes the entry it shows now.
        delete.click { confirmDelete(item) }
    }

    private fun confirmDelete(item: NewsDynamicEntity) {
        // Each tap builds a new popup from popup_del_news.
        val pop = object : BasePopupWindow(currentActivity) {
            init {
                setContentView(createPopupById(R.layout.popup_del_news))
            }
        }
        pop.findViewById<View>(R.id.tvCancel).setOnClickListener(DelNewsPopDismissListener(pop))
        pop.findViewById<View>(R.id.tvConfirm).setOnClickListener {
            // The popup is dismissed before the request starts, so the deletion runs with the
            // dialog already gone.
            pop.dismiss()
            delete(item)
        }
        // Replaces any earlier reference, so onDestroy only reaches the most recent popup.
        delNewsPop = pop
        pop.showPopupWindow()
    }

    private fun delete(item: NewsDynamicEntity) {
        lifecycleScope.launch {
            try {
                // Only the entry's id is sent; on success the list reloads through refresh instead
                // of removing the row locally.
                val response = MallCommApi.deleteAdviserNewsById(mapOf("adviserNewsId" to item.adviserNewsId))
                if (response.isSuccessful) {
                    toast("删除成功")
                    refresh()
                } else {
                    // A rejected request shows the server's message and leaves the list as it is.
                    toast(response.message)
                }
            } catch (e: Exception) {
                toast(e.wrap().message)
            }
        }
    }

    override fun onDestroy() {
        // Dismisses a confirmation that is still open before the base teardown runs.
        delNewsPop?.dismiss()
        super.onDestroy()
    }

    companion object {
        /** The user module's screen for posting a news entry (extra BUNDLE_PLZ_ID: the mall). */
        private const val CREATE_NEWS_SCREEN = "com.gardavia.plz.agent.user.ui.consultant.CreateMallNewsActivity"
    }
}
