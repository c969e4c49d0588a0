/*
 * Shows industry tags in a four-column grid for one of four modes, preselects the ids the caller
 * passed, and returns the chosen ids and names. onBindView reads the mode and the preselected ids
 * from the intent, fills cfgDataBeans from config, and marks matching positions in the adapter's
 * isSelected map. Item clicks toggle entries in that map, refusing a new pick once three are
 * chosen. The submit button walks the map to build comma-joined results. cfgDataBeans and the
 * adapter share position indices.
 */
package com.gardavia.plz.agent.publish.ui.common

import android.app.Activity
import android.os.Bundle
import android.view.View
import android.widget.ImageView
import android.widget.TextView

import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.listener.OnItemClickListener
import com.coorchice.library.SuperTextView
import com.zenletor.core.ext.click
import com.zenletor.core.ext.toast
import com.gardavia.plz.agent.common.config.CommonAppConstant
import com.gardavia.plz.agent.common.entity.config.ConfigEntity
import com.gardavia.plz.agent.common.ui.CommonBaseActivity
import com.gardavia.plz.agent.publish.R
import com.gardavia.plz.agent.publish.adapter.SuitIndustryAdapter

class SuitIndustryActivity : CommonBaseActivity(), OnItemClickListener {

    private lateinit var cfgDataBeans: ArrayList<ConfigEntity.CfgDataBean>
    private lateinit var suitIndustryAdapter: SuitIndustryAdapter
    private var type: Int = INDUSTRY_SHOP

    override fun getLayout(): Int = R.layout.activity_suit_industry_dialog

    override fun onBindView(bundle: Bundle?) {
        // Safe to wire first, because the click handlers only read suitIndustryAdapter and
        // cfgDataBeans when clicked, after both are assigned below.
        setListener()

        type = if (intent.hasExtra("BUNDLE_INDUSTRY")) {
            intent.getIntExtra("BUNDLE_INDUSTRY", INDUSTRY_SHOP)
        } else {
            INDUSTRY_SHOP
        }
        // Keep the empty default when the extra is missing or not a list
        var selectedIds: ArrayList<*> = arrayListOf<Int>()
        if (intent.hasExtra("BUNDLE_SUIT_INDUSTRY_SELECTED_ID")) {
            val extra = intent.getSerializableExtra("BUNDLE_SUIT_INDUSTRY_SELECTED_ID") as? ArrayList<*>
            if (extra != null) {
                selectedIds = extra
            }
        }
        // Elements are compared with == against each bean id below, and ids with no matching bean
        // are skipped.
        @Suppress("UNCHECKED_CAST")
        val selectedList = selectedIds as List<Int>

        cfgDataBeans = ArrayList()
        val tvTitle: TextView = findViewById<TextView>(R.id.tvTitle)!!
        // Any other type value leaves the grid empty and keeps the title from the layout.
        when (type) {
            INDUSTRY_SHOP, INDUSTRY_COOR_SHOP -> {
                //门店和经营合作共用一套数据
                cfgDataBeans.addAll(getCfgData(CommonAppConstant.CFG_SHOP_INDUSTRY))

                tvTitle.text = "适合经营"
            }
            INDUSTRY_RENT_SEEK_SHOP -> {
                //租凭需求
                cfgDataBeans.addAll(getCfgData(CommonAppConstant.CFG_SHOP_INDUSTRY))

                tvTitle.text = "所需业态"
            }
            INDUSTRY_COOR_CAPTIAL -> {
                cfgDataBeans.addAll(getCfgData(CommonAppConstant.CFG_COOR_CAPTIAL_INDUSTRY))

                tvTitle.text = "投资业态"
            }
        }

        suitIndustryAdapter = SuitIndustryAdapter(cfgDataBeans)
        //设置默认选中项
        for (id in selectedList) {
            for (i in 0 until cfgDataBeans.size) {
                val cfgDataBean = cfgDataBeans[i]
                if (id == cfgDataBean.id) {
                    suitIndustryAdapter.isSelected[i] = true
                    break
                }
            }
        }
        suitIndustryAdapter.setOnItemClickListener(this)
        val rvSuitIndustry: RecyclerView = findViewById<RecyclerView>(R.id.rvSuitIndustry)!!
        rvSuitIndustry.layoutManager = GridLayoutManager(this, 4)
        rvSuitIndustry.adapter = suitIndustryAdapter
    }

    private fun setListener() {
        val ivClose: ImageView = findViewById(R.id.ivClose)
        ivClose.click {
            finish()
        }
        val tvSubmit: SuperTextView = findViewById(R.id.tvSubmit)
        tvSubmit.click {
            val industryIdSb = StringBuilder()
            val industryNameSb = StringBuilder()
            // Output order follows the map's key order, and ids and names are appended in step, so
            // both strings list tags in the same order.
            for (key in suitIndustryAdapter.isSelected.keys) {
                val selected = suitIndustryAdapter.isSelected[key]!!
                if (selected) {
                    industryIdSb.append(cfgDataBeans[key!!].id).append(",")
                    industryNameSb.append(cfgDataBeans[key].name).append(",")
                }
            }
            if (industryIdSb.isEmpty()) {
                toast("请至少选择一个标签")
            } else {
                // Drops the trailing comma, so selected ids 5 and 8 give "5,8," and then "5,8".
                // The extras are added to the launching intent, which is returned as the result.
                setResult(Activity.RESULT_OK, intent
                        .putExtra("BUNDLE_SUIT_INDUSTRY_ID", industryIdSb.substring(0, industryIdSb.length - 1))
                        .putExtra("BUNDLE_SUIT_INDUSTRY_NAME", industryNameSb.substring(0, industryNameSb.length - 1)))
                finish()
            }
        }
    }

    override fun onItemClick(adapter: BaseQuickAdapter<*, *>, view: View, position: Int) {
        val selected = suitIndustryAdapter.isSelected[position]!!
        if (selected) {
            suitIndustryAdapter.isSelected.put(position, false)
        } else {
            // The limit is checked only when adding, so a selected tag can always be cleared.
            if (suitIndustryAdapter.selectedList.size >= 3) {
                toast("最多可以选择3个标签")
                return
            }
            suitIndustryAdapter.isSelected.put(position, true)
        }
        // Refreshes the whole grid so every cell redraws from the isSelected map.
        suitIndustryAdapter.notifyDataSetChanged()
    }

    /**
     * Mode values the caller passes as BUNDLE_INDUSTRY; the when in onBindView matches against
     * these.
     */
    companion object {
        var INDUSTRY_SHOP = 1
        var INDUSTRY_RENT_SEEK_SHOP = 2
        var INDUSTRY_COOR_SHOP = 3
        var INDUSTRY_COOR_CAPTIAL = 4
    }
}
