/*
 * Shows one user's cooperation listings (shop, skill and capital kinds) as a paged list, either
 * live or in the recycle bin, and lets each entry be opened, edited, shelved, promoted, deleted or
 * restored. onBindView must run first: it sets isRecycleBin and the default type 1, which loadData
 * then turns into the query together with the popularType and status filters. itemBinder sends
 * each row to one of six renderers by view type; their click handlers share isEditMode, the
 * selection flags and the single popupWindow field. Every server call runs in lifecycleScope, and
 * on success it updates the adapter in place, removes a row or reloads the list.
 */
package com.gardavia.plz.agent.user.ui.storeManage.coor

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.text.TextUtils
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView

import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.RecyclerView

import com.alibaba.android.arouter.launcher.ARouter
import com.coorchice.library.SuperTextView
import com.zenletor.core.ext.click
import com.zenletor.core.ext.dip
import com.zenletor.core.ext.gone
import com.zenletor.core.ext.invisible
import com.zenletor.core.ext.load
import com.zenletor.core.ext.margin
import com.zenletor.core.ext.showLoadSuccess
import com.zenletor.core.ext.showLoading
import com.zenletor.core.ext.toast
import com.zenletor.core.ext.visible
import com.zenletor.core.ext.wrap
import com.zenletor.core.http.HttpResponse
import com.zenletor.core.http.get
import com.zenletor.core.recycler.BaseViewHolder
import com.zenletor.core.ui.SingleFmActivity
import com.zenletor.core.ui.base.list.ItemTypeParams
import com.zenletor.core.widget.TitleBar
import com.gardavia.plz.agent.common.entity.response.ListWrap
import com.gardavia.plz.agent.common.entity.user.PromotionInfo
import com.gardavia.plz.agent.common.util.ARouterUtils
import com.gardavia.plz.agent.common.util.UIUtils
import com.gardavia.plz.agent.common.widget.PopupManager
import com.gardavia.plz.agent.common.widget.popup.CommonPopupWindow
import com.gardavia.plz.agent.user.Common
import com.gardavia.plz.agent.user.R
import com.gardavia.plz.agent.user.databinding.ItemCooperationManageCapitalBinding
import com.gardavia.plz.agent.user.databinding.ItemCooperationManageCapitalRecycleBinBinding
import com.gardavia.plz.agent.user.databinding.ItemCooperationManageShopBinding
import com.gardavia.plz.agent.user.databinding.ItemCooperationManageShopRecycleBinBinding
import com.gardavia.plz.agent.user.databinding.ItemCooperationManageSkillBinding
import com.gardavia.plz.agent.user.databinding.ItemCooperationManageSkillRecycleBinBinding
import com.gardavia.plz.agent.user.entity.response.CoorShopManageResponse
import com.gardavia.plz.agent.user.entity.storeManage.BaseStoreManageList
import com.gardavia.plz.agent.user.network.api.StoreManageCommApi
import com.gardavia.plz.agent.user.ui.storeManage.common.BaseStoreManageListFragment
import com.gardavia.plz.agent.user.ui.storeManage.common.StoreManageChartActivity

import kotlinx.coroutines.launch

import org.jetbrains.anko.internals.AnkoInternals

/**
 * 创业合作管理
 */
class CoorManageFragment : BaseStoreManageListFragment<BaseStoreManageList>() {

    override fun initTopTitleBar(titleBar: TitleBar) {
        super.initTopTitleBar(titleBar)
        // The base bar is made visible and titled here, and the back button finishes whatever
        // Activity hosts the fragment.
        titleBar.visible()
        titleBar.centerTextView?.text = "创业合作信息管理"
        titleBar.leftImageButton?.click { (it.context as? Activity)?.finish() }
    }

    override fun onBindView(view: View, savedInstanceState: Bundle?) {
        super.onBindView(view, savedInstanceState)
        // Recycle-bin mode is on only when the argument is present and true, as set by the second
        // branch of moreOperationItemClick; when arguments are missing the mode is off.
        isRecycleBin = (arguments?.containsKey("BUNDLE_IS_RECYCLE_BIN") == true
                && arguments!!.getBoolean("BUNDLE_IS_RECYCLE_BIN"))
        // Cooperation type 1 is the default, which matches the first option of the type popup and
        // the header text set just below.
        type = 1
        // The null check creates the type popup only once, even if onBindView runs again for the
        // same instance.
        if (typePop == null) {
            val lis = arrayListOf("我有商铺", "我有技术", "我要投资")
            typePop = headerView?.findViewById<TextView>(R.id.tvSource)?.let { initPopupWindow(lis, it, 1, true) }
            headerView?.findViewById<TextView>(R.id.tvSource)?.text = "我有商铺"
        }
        // The recycle bin hides the popularity and status filters, so loadData sends status 9
        // unless a status was already chosen.
        if (isRecycleBin) {
            headerView?.findViewById<LinearLayout>(R.id.llPopularType)?.invisible()
            headerView?.findViewById<LinearLayout>(R.id.llStatus)?.invisible()
            // 回收站 改为 恢复
            editView?.findViewById<SuperTextView>(R.id.tvMultipleOp)?.text = "恢复"
            // 回收站 标题栏调整
            titleBar?.rightImageButton?.gone()
            titleBar?.visible()
            titleBar?.centerTextView?.text = "回收站"
            titleBar?.leftImageButton?.click { (it.context as? Activity)?.finish() }
        }
        // 多选操作：删除/恢复
        editView?.findViewById<SuperTextView>(R.id.tvMultipleOp)?.click { batchOp() }
    }

    override fun createItemTypeParams(): ItemTypeParams {
        return ItemTypeParams(
            BaseStoreManageList.STORE_MANAGE_COOR_SHOP to R.layout.item_cooperation_manage_shop,
            BaseStoreManageList.STORE_MANAGE_COOR_SHOP_RECYCLE_BIN to R.layout.item_cooperation_manage_shop_recycle_bin,
            BaseStoreManageList.STORE_MANAGE_COOR_CAPITAL to R.layout.item_cooperation_manage_capital,
            BaseStoreManageList.STORE_MANAGE_COOR_CAPITAL_RECYCLE_BIN to R.layout.item_cooperation_manage_capital_recycle_bin,
            BaseStoreManageList.STORE_MANAGE_COOR_SKILL to R.layout.item_cooperation_manage_skill,
            BaseStoreManageList.STORE_MANAGE_COOR_SKILL_RECYCLE_BIN to R.layout.item_cooperation_manage_skill_recycle_bin
        )
    }

    /**
     * Builds the query from the fragment's current filters and appends one page of
     * CoorShopManageResponse rows to the list.
     */
    override fun loadData(pageIndex: Int) {
        lifecycleScope.launch {
            try {
                val searchMap = mutableMapOf<String, Any>()
                // A value of -1 means no filter was chosen, so the key is left out of searchMap.
                if (popularType != -1) searchMap["adType"] = popularType
                // An explicit status always wins. The recycle-bin value 9 is used only when no
                // status is set. For example, status -1 in the recycle bin sends status=9, while
                // status 4 sends status=4 in either mode.
                if (status != -1) {
                    searchMap["status"] = status
                } else if (isRecycleBin) {
                    searchMap["status"] = 9
                }
                searchMap["userId"] = userId
                // A type outside 1..3 ends the coroutine before any request is made; the finally
                // block still runs, so the refresh and load-more indicators still stop.
                if (type !in 1..3) return@launch
                searchMap["cooperationType"] = type

                // Paging goes in a separate map from the search filters, with a fixed page size of
                // 20.
                val params = mapOf("pageNum" to pageIndex, "pageSize" to 20)

                val lResp: HttpResponse<ListWrap<CoorShopManageResponse>> =
                    StoreManageCommApi.getCoorShopManage(params, searchMap)

                // A null result from get() adds nothing; otherwise the page's list is appended to
                // the adapter data.
                lResp.get()?.let { addAll(it.list) }
            } catch (e: Exception) {
                e.printStackTrace()
                toast(e.wrap().message)
            } finally {
                finishLoadMore()
                finishRefresh()
            }
        }
    }

    /**
     * Routes each holder by its view type to the matching renderer. The view types are the ones
     * registered in createItemTypeParams, and a type not listed here binds nothing.
     */
    override fun itemBinder(holder: BaseViewHolder, item: BaseStoreManageList?, position: Int) {
        when(holder.itemViewType) {
            BaseStoreManageList.STORE_MANAGE_COOR_SHOP -> renderCoorShop(holder, item, position)
            BaseStoreManageList.STORE_MANAGE_COOR_CAPITAL -> renderCoorCapital(holder, item, position)
            BaseStoreManageList.STORE_MANAGE_COOR_SKILL -> renderCoorSkill(holder, item, position)
            BaseStoreManageList.STORE_MANAGE_COOR_SHOP_RECYCLE_BIN -> renderCoorShopRecycleBin(holder, item, position)
            BaseStoreManageList.STORE_MANAGE_COOR_CAPITAL_RECYCLE_BIN -> renderCoorCapitalRecycleBin(holder, item, position)
            BaseStoreManageList.STORE_MANAGE_COOR_SKILL_RECYCLE_BIN -> renderCoorSkillRecycleBin(holder, item, position)
        }
    }

    private fun renderCoorShop(holder: BaseViewHolder, item: BaseStoreManageList?, position: Int) {
        holder.getBinding<ItemCooperationManageShopBinding>()?.let { binding ->
            val shop = (item as CoorShopManageResponse)
            binding.setData(shop)
            // Cover container parameters are set through UIUtils before the image loads, and the
            // loading mipmap is used both as placeholder and on error.
            UIUtils.setAppCoverParams(currentActivity, binding.rlCoopContainer)
            binding.ivCover.load(currentActivity, shop.getCover(), R.mipmap.ic_loading, R.mipmap.ic_loading)
            binding.ivCheck.setImageResource(if (item.isSelected) R.mipmap.ic_mall_manage_checked else R.mipmap.ic_mall_manage_un_checked)
            // The check box column shows only in edit mode; its image reflects the row's
            // isSelected flag.
            binding.llCheck.visibility = if (isEditMode) View.VISIBLE else View.GONE
            //操作
            binding.tvMallOpera.click {
                showOperaPopup(it, position, shop, 1)
            }
            //推广
            binding.tvMallPromotion.click {
                showPromotionPopup(it, shop, 1)
            }
            // In edit mode a tap only flips selection and rebinds that one row, which is what
            // batchOp later reads. Outside edit mode it opens the detail screen.
            holder.itemView.click {
                if (isEditMode) {
                    // 选中/未选中
                    item.isSelected = !item.isSelected
                    listDelegate.listAdapter?.notifyItemChanged(position)
                } else {
                    // 商铺合作 1
                    Common.mTeamworkType = 1
                    AnkoInternals.internalStartActivity(requireActivity(), CoorManageShopDetailActivity::class.java,
                        arrayOf("BUNDLE_COOR_SHOP_ID" to item.id))
                }
            }
        }
    }

    /**
     * 推广弹窗
     */
    private fun showPromotionPopup(view: View, item: CoorShopManageResponse, cooperationType: Int) {
        // Each of the three popup choices forwards a promotion kind (0, 1 or 2) with the same item
        // and cooperation type to goPromotion, then dismisses the popup.
        PopupManager.showPromotionPopup(activity as AppCompatActivity?,
            object : PopupManager.OnPromotionPopupListener {
                override fun onPromoRecommend(view: View, popupWindow: CommonPopupWindow?) {
                    goPromotion(0, item, cooperationType)
                    popupWindow?.dismiss()
                }

                override fun onPromoTop(view: View, popupWindow: CommonPopupWindow?) {
                    goPromotion(1, item, cooperationType)
                    popupWindow?.dismiss()
                }

                override fun onPromoHot(view: View, popupWindow: CommonPopupWindow?) {
                    goPromotion(2, item, cooperationType)
                    popupWindow?.dismiss()
                }
            }, true)
    }

    /**
     * 推广
     * type : 0 - 推荐， 1- 置顶，2 - 爆款
     */
    private fun goPromotion(type: Int, coorManage: CoorShopManageResponse, cooperationType: Int) {
        // The cooperation type picks the builder: 1 is shop, 2 is skill, and any other value (3
        // from renderCoorCapital) is capital.
        val promotionInfo: PromotionInfo? = when (cooperationType) {
            1 -> { getCoopShopPromotionInfo(coorManage) }
            2 -> { getCoopSkillPromotionInfo(coorManage) }
            else -> { getCoopCapitalPromotionInfo(coorManage) }
        }
        // The promotion kind picks the route. For example, a capital row choosing hot gives
        // cooperationType 3 and type 2, so it builds capital info and calls
        // navigationPromoHotShow(6, info). The 6 matches the infoType every builder sets.
        when(type) {
            0 -> ARouterUtils.navigationPromoRecommendShow(6, promotionInfo)
            1 -> ARouterUtils.navigationPromoTopShow(6, promotionInfo)
            else -> ARouterUtils.navigationPromoHotShow(6, promotionInfo)
        }
    }

    /**
     * Holds the one operation popup at a time: showOperaPopup refuses to open another while it is
     * showing, and its item handlers dismiss it through this field.
     */
    private var popupWindow: CommonPopupWindow? = null

    private fun showOperaPopup(v: View?, position: Int, item: CoorShopManageResponse, cooperationType: Int) {
        if (popupWindow?.isShowing == true) {
            return
        }
        // Measuring with unspecified specs (0, 0) gives the content a measuredHeight before it is
        // shown, which the placement check below needs.
        val contentView: View = LayoutInflater.from(activity).inflate(R.layout.popup_new_operation, null)
        contentView.measure(0, 0)
        popupWindow = CommonPopupWindow.Builder(activity)
            .setView(contentView)
            .setWidthAndHeight(ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT)
            .setBackGroundLevel(0.9f)
            .setOutsideTouchable(true)
            .create()
        val tvEdit = contentView.findViewById<TextView>(R.id.tv_edit)
        val tvDelete = contentView.findViewById<TextView>(R.id.tv_delete)
        val tvOffShelf = contentView.findViewById<TextView>(R.id.tv_shelf)
        // 动态修改上下架
        tvOffShelf.text = item.shelfStr
        // 编辑
        tvEdit.setOnClickListener {
            // Each cooperation type opens its own publish route and passes the id under its own
            // bundle key, in the same 1, 2, else mapping as goPromotion.
            when (cooperationType) {
                1 -> { ARouter.getInstance().build("/agent/publish/ui/coor/shop/createCoorShop", "a_router_publish").withString("BUNDLE_COOR_SHOP_ID", item.id).navigation() }
                2 -> { ARouter.getInstance().build("/agent/publish/ui/coor/skill/createCoorSkill", "a_router_publish").withString("BUNDLE_COOR_SKILL_ID", item.id).navigation() }
                else -> { ARouter.getInstance().build("/agent/publish/ui/coor/Capital/createCoorCapital", "a_router_publish").withString("BUNDLE_COOR_CAPITAL_ID", item.id).navigation() }
            }
            popupWindow?.dismiss()
        }
        // 删除
        tvDelete.setOnClickListener {
            // false selects the soft delete, which moves the entry to the recycle bin instead of
            // removing it for good.
            coorDel(item, position, false)
            popupWindow?.dismiss()
        }
        // 上下架
        tvOffShelf.setOnClickListener {
            coorShelf(item, position)
            popupWindow?.dismiss()
        }
        //popup消失屏幕变为不透明
        popupWindow?.setOnDismissListener {
            (v?.context as? Activity)?.window?.let { window ->
                window.attributes = window.attributes.apply { alpha = 1.0f }
            }
        }
        val screenHeight = UIUtils.getScreenHeight(requireActivity().applicationContext)
        // This local array shadows the position parameter. The click listeners above were created
        // before it, so they still hold the row index.
        val position = IntArray(2)
        v?.getLocationOnScreen(position)
        val popupHeight = popupWindow!!.contentView.measuredHeight
        // The popup opens above the anchor when it would not fit below. For example, with a screen
        // height of 2000, the anchor at y 1800 and 60 tall, and a popup 300 tall, 1860 > 1700, so
        // it shows at y 1500 with AnimUp. Otherwise it shows just under the anchor with AnimDown.
        if (position[1] + v!!.height > screenHeight - popupHeight) {
            popupWindow?.setAnimationStyle(R.style.AnimUp)
            popupWindow?.showAtLocation(v, Gravity.NO_GRAVITY, position[0], position[1] - popupHeight)
        } else {
            popupWindow?.setAnimationStyle(R.style.AnimDown)
            popupWindow?.showAtLocation(v, Gravity.NO_GRAVITY, position[0], position[1] + v.height)
        }
    }

    /**
     * Recycle-bin shop rows have no operation or promotion buttons, only permanent delete and
     * restore.
     */
    private fun renderCoorShopRecycleBin(holder: BaseViewHolder, item: BaseStoreManageList?, position: Int) {
        holder.getBinding<ItemCooperationManageShopRecycleBinBinding>()?.let { binding ->
            val shop = (item as CoorShopManageResponse)
            binding.setData(shop)
            UIUtils.setAppCoverParams(currentActivity, binding.rlCoopCoverContainer)
            binding.ivCover.load(currentActivity, shop.getCover(), R.mipmap.ic_loading, R.mipmap.ic_loading)
            binding.ivCheck.setImageResource(if (item.isSelected) R.mipmap.ic_mall_manage_checked else R.mipmap.ic_mall_manage_un_checked)
            binding.llCheck.visibility = if (isEditMode) View.VISIBLE else View.GONE
            //刪除
            binding.llDelete.click {
                // true selects the permanent delete, used only from recycle-bin rows.
                coorDel(item, position, true)
            }
            //恢復
            binding.llRecovery.click {
                coorRecovery(item, position)
            }
            holder.itemView.click {
                if (isEditMode) {
                    // 选中/未选中
                    item.isSelected = !item.isSelected
                    listDelegate.listAdapter?.notifyItemChanged(position)
                } else {
                    // Unlike the live shop row, Common.mTeamworkType is not set before the detail
                    // screen opens from the recycle bin.
                    AnkoInternals.internalStartActivity(requireActivity(), CoorManageShopDetailActivity::class.java,
                        arrayOf("BUNDLE_COOR_SHOP_ID" to item.id))
                }
            }
        }
    }

    private fun renderCoorSkill(holder: BaseViewHolder, item: BaseStoreManageList?, position: Int) {
        holder.getBinding<ItemCooperationManageSkillBinding>()?.let { binding ->
            val skill = (item as CoorShopManageResponse)
            binding.setData(skill)
            UIUtils.setAppCoverParams(currentActivity, binding.flSkillContainer)
            binding.ivCover.load(currentActivity, skill.getCover(), R.mipmap.ic_loading, R.mipmap.ic_loading)
            // Skill rows also load the owner's avatar, with the two trailing flags passed to the
            // load extension and img_m_user as placeholder and error image.
            binding.ivAvatar.load(currentActivity, skill.avatar, R.mipmap.img_m_user, R.mipmap.img_m_user, true, true)
            binding.ivCheck.setImageResource(if (item.isSelected) R.mipmap.ic_mall_manage_checked else R.mipmap.ic_mall_manage_un_checked)
            binding.llCheck.visibility = if (isEditMode) View.VISIBLE else View.GONE
            //操作
            binding.tvMallOpera.click {
                showOperaPopup(it, position, skill, 2)
            }
            //推广
            binding.tvMallPromotion.click {
                showPromotionPopup(it, skill, 2)
            }
            holder.itemView.click {
                if (isEditMode) {
                    // 选中/未选中
                    item.isSelected = !item.isSelected
                    listDelegate.listAdapter?.notifyItemChanged(position)
                } else {
                    // 技术合作 2
                    Common.mTeamworkType = 2
                    AnkoInternals.internalStartActivity(requireActivity(), CoorManageSkillDetailActivity::class.java,
                        arrayOf("BUNDLE_COOR_SKILL_ID" to item.id))
                }
            }
        }
    }

    /**
     * Same flow as the shop recycle-bin row, but it binds the skill layout and opens the skill
     * detail screen.
     */
    private fun renderCoorSkillRecycleBin(holder: BaseViewHolder, item: BaseStoreManageList?, position: Int) {
        holder.getBinding<ItemCooperationManageSkillRecycleBinBinding>()?.let { binding ->
            val skill = (item as CoorShopManageResponse)
            binding.setData(skill)
            UIUtils.setAppCoverParams(currentActivity, binding.flSkillCover)
            binding.ivCover.load(currentActivity, skill.getCover(), R.mipmap.ic_loading, R.mipmap.ic_loading)
            binding.ivAvatar.load(currentActivity, skill.avatar, R.mipmap.img_m_user, R.mipmap.img_m_user, true, true)
            binding.ivCheck.setImageResource(if (item.isSelected) R.mipmap.ic_mall_manage_checked else R.mipmap.ic_mall_manage_un_checked)
            binding.llCheck.visibility = if (isEditMode) View.VISIBLE else View.GONE
            //刪除
            binding.llDelete.click {
                coorDel(item, position, true)
            }
            //恢復
            binding.llRecovery.click {
                coorRecovery(item, position)
            }
            holder.itemView.click {
                if (isEditMode) {
                    // 选中/未选中
                    item.isSelected = !item.isSelected
                    listDelegate.listAdapter?.notifyItemChanged(position)
                } else {
                    AnkoInternals.internalStartActivity(requireActivity(), CoorManageSkillDetailActivity::class.java,
                        arrayOf("BUNDLE_COOR_SKILL_ID" to item.id))
                }
            }
        }
    }

    /**
     * Capital rows have no cover image; they bind the data and selection state, then set their own
     * card margins.
     */
    private fun renderCoorCapital(holder: BaseViewHolder, item: BaseStoreManageList?, position: Int) {
        holder.getBinding<ItemCooperationManageCapitalBinding>()?.let { binding ->
            val capital = (item as CoorShopManageResponse)
            binding.setData(capital)
            binding.ivCheck.setImageResource(if (item.isSelected) R.mipmap.ic_mall_manage_checked else R.mipmap.ic_mall_manage_un_checked)
            binding.llCheck.visibility = if (isEditMode) View.VISIBLE else View.GONE
            //操作
            binding.tvMallOpera.click {
                showOperaPopup(it, position, capital, 3)
            }
            //推广
            binding.tvMallPromotion.click {
                showPromotionPopup(it, capital, 3)
            }
            // Only the last row gets a 10dp bottom margin, and the others get 1dp. For example,
            // with 5 rows, position 4 gets 10dp and positions 0 to 3 get 1dp. This spacing takes
            // the place of an item decoration, since getItemDecoration returns null.
            if (listDelegate.listAdapter?.data?.let { position == it.size - 1 } == true) {
                binding.cvCoorCapital.margin(dip(20), dip(10), dip(20), dip(10))
            } else {
                binding.cvCoorCapital.margin(dip(20), dip(10), dip(20), dip(1))
            }
            holder.itemView.click {
                if (isEditMode) {
                    // 选中/未选中
                    item.isSelected = !item.isSelected
                    listDelegate.listAdapter?.notifyItemChanged(position)
                } else {
                    // 投资合作 3
                    Common.mTeamworkType = 3
                    AnkoInternals.internalStartActivity(requireActivity(), CoorManageCapitalDetailActivity::class.java,
                        arrayOf("BUNDLE_COOR_CAPITAL_ID" to item.id))
                }
            }
        }
    }

    /**
     * Capital recycle-bin rows keep the default margins and only offer permanent delete, restore
     * and selection.
     */
    private fun renderCoorCapitalRecycleBin(holder: BaseViewHolder, item: BaseStoreManageList?, position: Int) {
        holder.getBinding<ItemCooperationManageCapitalRecycleBinBinding>()?.let { binding ->
            val capital = (item as CoorShopManageResponse)
            binding.setData(capital)
            binding.ivCheck.setImageResource(if (item.isSelected) R.mipmap.ic_mall_manage_checked else R.mipmap.ic_mall_manage_un_checked)
            binding.llCheck.visibility = if (isEditMode) View.VISIBLE else View.GONE
            //刪除
            binding.llDelete.click {
                coorDel(item, position, true)
            }
            //恢復
            binding.llRecovery.click {
                coorRecovery(item, position)
            }
            holder.itemView.click {
                if (isEditMode) {
                    // 选中/未选中
                    item.isSelected = !item.isSelected
                    listDelegate.listAdapter?.notifyItemChanged(position)
                } else {
                    AnkoInternals.internalStartActivity(requireActivity(), CoorManageCapitalDetailActivity::class.java,
                        arrayOf("BUNDLE_COOR_CAPITAL_ID" to item.id))
                }
            }
        }
    }

    /**
     * 更多操作子项点击
     */
    override fun moreOperationItemClick(operation: Int) {
        // Operation 1 opens the chart screen for link category 6. Operation 2 opens this same
        // fragment inside SingleFmActivity, with the recycle-bin flag that onBindView reads.
        when(operation) {
            1 -> {
                AnkoInternals.internalStartActivity(requireActivity(), StoreManageChartActivity::class.java,
                    arrayOf("BUNDLE_LINK_CATEGORY" to 6))
            }
            2 -> {
                // 回收站
                val bundle = Bundle().apply {
                    putBoolean("BUNDLE_IS_RECYCLE_BIN", true)
                }
                val intent = Intent(currentActivity, SingleFmActivity::class.java)
                intent.putExtra("PARAMS_NAME", CoorManageFragment::class.java.name)
                intent.putExtra("PARAMS_BUNDLE", bundle)
                currentActivity.startActivity(intent)
            }
        }
    }

    /**
     * 上下架
     */
    private fun coorShelf(item: BaseStoreManageList, position: Int) {
        // An entry whose auditStatus is 1 is not sent to the server; the user only gets the
        // under-review toast.
        if (item.auditStatus == 1) {
            toast("正在审核中，请耐心等待哦~")
        } else {
            // Status 5 is taken off the shelf and any other status is put on the shelf. Success
            // changes the row in place without a reload.
            if (item.status == 5) {
                lifecycleScope.launch {
                    try {
                        showLoading()
                        val params = mapOf("businessId" to item.id)
                        val result = StoreManageCommApi.coorOffShelf(params)
                        if (result.isSuccessful()) {
                            item.status = 4
                            listDelegate.listAdapter?.notifyItemChanged(position)
                        } else {
                            toast(result.message)
                        }
                    } catch (e: Exception) {
                        toast(e.wrap().message)
                    } finally {
                        // showLoadSuccess runs in finally, so the loading state ends after
                        // success, a server error message or an exception.
                        showLoadSuccess()
                    }
                }
            } else {
                lifecycleScope.launch {
                    try {
                        showLoading()
                        val params = mapOf("businessId" to item.id)
                        val result = StoreManageCommApi.coorOnShelf(params)
                        if (result.isSuccessful()) {
                            // After a successful on-shelf request the row becomes status 0 with
                            // auditStatus 1. A second tap before a reload therefore hits the
                            // under-review check instead of sending another request.
                            item.status = 0
                            item.auditStatus = 1
                            listDelegate.listAdapter?.notifyItemChanged(position)
                        } else {
                            toast(result.message)
                        }
                    } catch (e: Exception) {
                        toast(e.wrap().message)
                    } finally {
                        showLoadSuccess()
                    }
                }
            }
        }
    }

    /**
     * 恢复
     */
    private fun coorRecovery(item: BaseStoreManageList, position: Int) {
        lifecycleScope.launch {
            try {
                showLoading()
                val params = mapOf("businessId" to item.id)
                val result= StoreManageCommApi.coorReduction(params)
                if (result.isSuccessful()) {
                    // 恢复成功后移除
                    listDelegate.listAdapter?.removeAt(position)
                    // 没有数据刷新
                    if (listDelegate.listAdapter?.data!!.isEmpty()) {
                        // Once the last visible row has been removed, page 1 is reloaded so
                        // entries on later pages can appear.
                        loadData(1)
                    }
                } else {
                    toast(result.message)
                }
            } catch (e: Exception) {
                toast(e.wrap().message)
            } finally {
                showLoadSuccess()
            }
        }
    }

    /**
     * 删除和彻底删除
     * @param isRealDel 是否彻底删除
     */
    private fun coorDel(item: BaseStoreManageList, position: Int, isRealDel: Boolean) {
        lifecycleScope.launch {
            try {
                showLoading()
                val params = mapOf("businessId" to item.id)
                // The flag chooses between the permanent delete endpoint and the
                // move-to-recycle-bin endpoint; both take the same businessId map.
                val result = if (isRealDel) {
                    // 彻底删除
                    StoreManageCommApi.coorDel(params)
                } else {
                    // 移入回收站
                    StoreManageCommApi.coorStatusDel(params)
                }
                // On success either endpoint removes the row locally, and an emptied list reloads
                // page 1, the same as in coorRecovery.
                if (result.isSuccessful()) {
                    toast("操作成功")
                    // 删除成功后移除
                    listDelegate.listAdapter?.removeAt(position)
                    // 没有数据刷新
                    if (listDelegate.listAdapter?.data!!.isEmpty()) {
                        loadData(1)
                    }
                } else {
                    toast(result.message)
                }
            } catch (e: Exception) {
                toast(e.wrap().message)
            } finally {
                showLoadSuccess()
            }
        }
    }

    /**
     * 批量操作：移入回收站/恢复
     */
    private fun batchOp() {
        // Collects the ids of every selected row in adapter order; rows toggled in edit mode set
        // these flags.
        val ids = arrayListOf<String>()
        listDelegate.listAdapter?.data!!.forEach {
            if (it!!.isSelected) {
                ids.add(it.id)
            }
        }
        // With no selection the user gets a toast and nothing is sent.
        if (ids.size > 0) {
            // The batch action follows the mode: the recycle bin restores all selected entries
            // (the button text was set to 恢复 in onBindView), and the live list moves them to the
            // recycle bin.
            if (isRecycleBin) {
                lifecycleScope.launch {
                    try {
                        showLoading()
                        val params = mapOf("businessIds" to ids)
                        val result = StoreManageCommApi.coorBatchReduction(params)
                        if (result.isSuccessful()) {
                            // Success reloads the whole list through refresh() instead of removing
                            // rows one by one.
                            refresh()
                        } else {
                            toast(result.message)
                        }
                    } catch (e: Exception) {
                        toast(e.wrap().message)
                    } finally {
                        showLoadSuccess()
                    }
                }
            } else {
                lifecycleScope.launch {
                    try {
                        showLoading()
                        val params = mapOf("businessIds" to ids)
                        val result = StoreManageCommApi.coorBatchStatusDel(params)
                        if (result.isSuccessful()) {
                            refresh()
                        } else {
                            toast(result.message)
                        }
                    } catch (e: Exception) {
                        toast(e.wrap().message)
                    } finally {
                        showLoadSuccess()
                    }
                }
            }
        } else {
            toast("请至少选择一条数据")
        }
    }

    /**
     * 投资合作，创业合作 推广信息
     */
    private fun getCoopCapitalPromotionInfo(mCoorCaptial: CoorShopManageResponse): PromotionInfo {
        // Nullable city and region values are copied only when present, so the PromotionInfo
        // defaults stay otherwise.
        return PromotionInfo().apply {
            id = mCoorCaptial.id
            if (mCoorCaptial.cityCode != null) {
                cityCode = mCoorCaptial.cityCode
            }
            if (mCoorCaptial.regionId != null) {
                regionId = mCoorCaptial.regionId
            }
            // 创业合作投资
            infoType = 6
            cooperationType = 3
            title = mCoorCaptial.title
            // 资金预算
            budge = mCoorCaptial.fundBudget.toString()
            // 合作要求
            cropRequire = mCoorCaptial.cooperationRequirements
            // 区县
            if (mCoorCaptial.countyList != null && mCoorCaptial.countyList.isNotEmpty()) {
                // County names are gathered in list order, and countyFirst is left untouched when
                // countyList is null or empty.
                val countyFirst = ArrayList<String>()
                mCoorCaptial.countyList.forEach {
                    countyFirst.add(it.countyName)
                }
                this.countyFirst = countyFirst
            }
            createdTime = mCoorCaptial.createdTime
        }
    }

    /**
     * 推广信息
     * @return infoType = 6
     */
    private fun getCoopShopPromotionInfo(coorShopInfo: CoorShopManageResponse): PromotionInfo {
        // Builds the shop promotion payload with infoType 6 and cooperationType 1; regionId is
        // stored in string form here.
        return PromotionInfo().apply {
            id = coorShopInfo.id
            if (coorShopInfo.cityCode != null) {
                cityCode = coorShopInfo.cityCode
            }
            if (coorShopInfo.regionId != null) {
                regionId = coorShopInfo.regionId.toString()
            }
            // 创业合作开店
            infoType = 6
            cooperationType = 1
            title = coorShopInfo.title
            address = coorShopInfo.address
            area = coorShopInfo.area.toString()
            // Rent and capital both take fundDemand when it is non-empty, and otherwise both fall
            // back to fundBudget.
            if (!TextUtils.isEmpty(coorShopInfo.fundDemand)) {
                rent = coorShopInfo.fundDemand.toString()
                capital = coorShopInfo.fundDemand.toString()
            } else {
                rent = coorShopInfo.fundBudget.toString()
                capital = coorShopInfo.fundBudget.toString()
            }
            // 门店视频
            if (coorShopInfo.storeVideo != null && "" != coorShopInfo.storeVideo) {
                isHasVideo = true
                cover = coorShopInfo.storeVideo
            } else {
                // 预览图
                if (coorShopInfo.list != null && coorShopInfo.list.isNotEmpty()) {
                    // The first element of list is cast to StoreMediaModel, so list must hold that
                    // type for the cover url to be read.
                    cover = (coorShopInfo.list[0] as CoorShopManageResponse.StoreMediaModel).url
                    isHasVideo = false
                }
            }
            if (coorShopInfo.configLabelList != null) {
                // Label names that are null are skipped, so labelList can be shorter than
                // configLabelList; an empty list leaves labelList unset.
                if (coorShopInfo.configLabelList != null && coorShopInfo.configLabelList!!.isNotEmpty()) {
                    val labelList = ArrayList<String>()
                    coorShopInfo.configLabelList!!.forEach {
                        val name = it.name
                        if (name != null) {
                            labelList.add(name)
                        }
                    }
                    this.labelList = labelList
                }
            }
            createdTime = coorShopInfo.createdTime
        }
    }

    /**
     * 技术合作
     * @return infoType = 6
     */
    private fun getCoopSkillPromotionInfo(plzSkill: CoorShopManageResponse): PromotionInfo {
        // Skill payloads copy city and region directly, null or not, and put fundDemand into both
        // capital and budge.
        return PromotionInfo().apply {
            id = plzSkill.id
            cityCode = plzSkill.cityCode
            regionId = plzSkill.regionId
            infoType = 6
            cooperationType = 2
            title = plzSkill.title
            capital = plzSkill.fundDemand
            budge = plzSkill.fundDemand
            // A null or empty storeVideo falls back to the first media url.
            if (plzSkill.storeVideo != null && "" != plzSkill.storeVideo) {
                isHasVideo = true
                cover = plzSkill.storeVideo
            } else {
                // 预览图
                if (plzSkill.list != null && plzSkill.list.isNotEmpty()) {
                    cover = (plzSkill.list[0] as CoorShopManageResponse.StoreMediaModel).url
                    isHasVideo = false
                }
            }
            // technologyNameList takes priority. When it has entries, its non-null names become
            // the labels and the block returns early, so technoligyList is never read.
            if (plzSkill.technologyNameList != null && plzSkill.technologyNameList!!.size > 0) {
                val labelList = ArrayList<String>()
                plzSkill.technologyNameList!!.forEach {
                    val techName = it.techName
                    if (techName != null) {
                        labelList.add(techName)
                    }
                }
                this.labelList = labelList
                // These two assignments repeat the ones at the end because return@apply skips the
                // rest of the block; both paths must set diviteInto and createdTime.
                diviteInto = plzSkill.cooperationShare
                createdTime = plzSkill.createdTime
                return@apply
            }
            // This fallback runs only when technologyNameList is null or empty, and it copies
            // every techName without a null check.
            if (plzSkill.technoligyList != null && plzSkill.technoligyList.isNotEmpty()) {
                val labelList = ArrayList<String>()
                plzSkill.technoligyList.forEach {
                    labelList.add(it.techName)
                }
                this.labelList = labelList
            }
            diviteInto = plzSkill.cooperationShare
            createdTime = plzSkill.createdTime
        }
    }

    /**
     * No decoration is returned; capital rows space themselves with the margins set in
     * renderCoorCapital.
     */
    override fun getItemDecoration(): RecyclerView.ItemDecoration? {
        return null
    }

}
