/*
 * Shows a three-column grid of matching options from config, preselects ids passed in the intent,
 * lets the user toggle entries, and returns the chosen ones. onBindView reads the type and prior
 * ids from the extras and picks the config list for that type. It marks the prior ids, then hands
 * that same list to the adapter. Taps flip isSelected on the shared list. Submit joins the
 * selected ids and names into comma-separated result extras, or toasts when nothing is selected.
 */
package com.gardavia.plz.agent.publish.ui.common

import android.app.Activity
import android.os.Bundle
import android.view.View
import androidx.recyclerview.widget.GridLayoutManager
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.listener.OnItemClickListener
import com.zenletor.core.ext.click
import com.zenletor.core.ext.toast
import com.zenletor.core.utils.SizeUtils
import com.gardavia.plz.agent.common.config.CommonAppConstant
import com.gardavia.plz.agent.common.entity.config.ConfigEntity
import com.gardavia.plz.agent.common.ui.CommonBaseActivity
import com.gardavia.plz.agent.common.widget.SpaceItemDecoration
import com.gardavia.plz.agent.publish.R
import com.gardavia.plz.agent.publish.adapter.MatchingAdapter
import kotlinx.android.synthetic.main.activity_matching_dialog.*

class MatchingActivity : CommonBaseActivity(), OnItemClickListener {

    companion object {
        // 商铺
        var MATCHING_SHOP = 1

        var MATCHING_OFFICE = 2

        // 租商铺
        var MATCHING_RENT_SEEK_SHOP = 3

        // 租写字楼
        var MATCHING_RENT_SEEK_OFFICE = 4
    }

    // The adapter shows this same list instance, so flipping isSelected here changes the grid once
    // the adapter is notified.
    private lateinit var cfgDataBeans: ArrayList<ConfigEntity.CfgDataBean>

    private lateinit var matchingAdapter: MatchingAdapter

    private var type = MATCHING_SHOP

    override fun getLayout() = R.layout.activity_matching_dialog

    override fun onBindView(savedInstanceState: Bundle?) {
        setListener()

        // Read the matching type, falling back to the shop type
        var matchingType = MATCHING_SHOP
        // A missing extra, or one that is not an Int, leaves the shop type.
        if (intent.hasExtra("BUNDLE_MATCHING")) {
            (intent.getSerializableExtra("BUNDLE_MATCHING") as? Int)?.let { matchingType = it }
        }
        type = matchingType

        // Read the ids that were selected before
        var selectIds = arrayListOf<Int>()
        if (intent.hasExtra("BUNDLE_MATCHING_SELECTED_ID")) {
            @Suppress("UNCHECKED_CAST")
            (intent.getSerializableExtra("BUNDLE_MATCHING_SELECTED_ID") as? ArrayList<Int>)?.let { selectIds = it }
        }

        cfgDataBeans = arrayListOf()
        // Both shop types share the shop list and both office types share the office list; any
        // other type leaves the list empty, so submit can only toast.
        when (type) {
            MATCHING_SHOP, MATCHING_RENT_SEEK_SHOP ->
                cfgDataBeans.addAll(getCfgData(CommonAppConstant.CFG_SHOP_MATCHING))
            MATCHING_OFFICE, MATCHING_RENT_SEEK_OFFICE ->
                cfgDataBeans.addAll(getCfgData(CommonAppConstant.CFG_OFFICE_MATCHING))
            else -> {
            }
        }

        matchingAdapter = MatchingAdapter(cfgDataBeans)
        // Each prior id marks the first entry with that id; unknown ids are ignored. Ids [2, 5]
        // over entries 1 to 4 mark only entry 2.
        for (id in selectIds) {
            for (cfgDataBean in cfgDataBeans) {
                if (id == cfgDataBean.id) {
                    cfgDataBean.isSelected = true
                    break
                }
            }
        }
        matchingAdapter.setOnItemClickListener(this)
        rvMatching.layoutManager = GridLayoutManager(this, 3)
        rvMatching.addItemDecoration(SpaceItemDecoration(0, SizeUtils.dp2px(this, 10f)))
        rvMatching.adapter = matchingAdapter
    }

    override fun onItemClick(adapter: BaseQuickAdapter<*, *>, view: View, position: Int) {
        // Position indexes cfgDataBeans directly, relying on the adapter showing that list in the
        // same order.
        val cfgDataBean = cfgDataBeans[position]
        cfgDataBean.isSelected = !cfgDataBean.isSelected
        matchingAdapter.notifyDataSetChanged()
    }

    private fun setListener() {
        ivClose.click {
            finish()
        }
        tvSubmit.click {
            val selectedId = StringBuilder()
            val selectedName = StringBuilder()
            for (cfgDataBean in cfgDataBeans) {
                if (cfgDataBean.isSelected) {
                    // Each selected entry adds a trailing comma, so ids 2 and 4 give "2,4,", and
                    // the substring below trims this to "2,4".
                    selectedId.append(cfgDataBean.id).append(",")
                    selectedName.append(cfgDataBean.name).append(",")
                }
            }
            // An empty builder means nothing was selected; trimming it would take a substring
            // ending at -1.
            if (selectedId.isNotEmpty()) {
                // The result reuses the launching intent with the two extras added.
                setResult(
                    Activity.RESULT_OK,
                    intent.putExtra(
                        "BUNDLE_SUIT_INDUSTRY_ID",
                        selectedId.substring(0, selectedId.length - 1)
                    )
                        .putExtra(
                            "BUNDLE_SUIT_INDUSTRY_NAME",
                            selectedName.substring(0, selectedName.length - 1)
                        )
                )
                finish()
            } else
                toast("请至少选择一个硬件配套")
        }
    }
}
