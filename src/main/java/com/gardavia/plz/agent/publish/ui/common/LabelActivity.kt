/*
 * Shows a list of labels that the user can select. An integer type from the intent picks the title
 * and the config list. Label ids the caller already chose are marked, the user can toggle up to
 * three, and the chosen ids and names are returned as joined strings. The adapter's isSelected
 * map, keyed by position in cfgDataBeans, carries the selection from the item clicks to the submit
 * handler. setListener runs before labelAdapter is assigned; this works because its lambdas read
 * the adapter only when clicked.
 */
package com.gardavia.plz.agent.publish.ui.common

import android.app.Activity
import android.os.Bundle

import com.google.android.flexbox.FlexboxLayoutManager
import com.zenletor.core.ext.click
import com.zenletor.core.ext.toast
import com.gardavia.plz.agent.common.config.CommonAppConstant
import com.gardavia.plz.agent.common.entity.config.ConfigEntity
import com.gardavia.plz.agent.common.ui.CommonBaseActivity
import com.gardavia.plz.agent.publish.R
import com.gardavia.plz.agent.publish.adapter.LabelAdapter
import kotlinx.android.synthetic.main.activity_label_dialog.*

class LabelActivity : CommonBaseActivity() {

    // Type codes compared against the BUNDLE_LABEL extra to choose the title and the config
    // source.
    companion object {
        var LABEL_MALL = 1
        var LABEL_SHOP = 2
        var LABEL_JOIN = 3
        var LABEL_COOR_SHOP = 4
    }

    private var type = LABEL_MALL
    private lateinit var cfgDataBeans: MutableList<ConfigEntity.CfgDataBean>
    private lateinit var labelAdapter: LabelAdapter

    override fun getLayout() = R.layout.activity_label_dialog

    override fun onBindView(savedInstanceState: Bundle?) {
        // A missing extra, or a value that is not an Int, falls back to LABEL_MALL.
        type = if (intent.hasExtra("BUNDLE_LABEL")) {
            (intent.getSerializableExtra("BUNDLE_LABEL") as? Int) ?: LABEL_MALL
        } else {
            LABEL_MALL
        }
        setListener()
        val selectedList = if (intent.hasExtra("BUNDLE_LABEL_SELECTED_ID")) {
            (intent.getSerializableExtra("BUNDLE_LABEL_SELECTED_ID") as? ArrayList<Int>) ?: arrayListOf()
        } else {
            arrayListOf()
        }
        cfgDataBeans = mutableListOf()
        // A type matching none of the four codes leaves the title unchanged and the list empty.
        if (type == LABEL_MALL) {
            tvTitle.text = "商场标签"
            cfgDataBeans.addAll(getCfgData(CommonAppConstant.CFG_MALL_LABEL))
        } else if (type == LABEL_SHOP) {
            tvTitle.text = "商铺标签"
            cfgDataBeans.addAll(getCfgData(CommonAppConstant.CFG_SHOP_LABEL))
        } else if (type == LABEL_COOR_SHOP) {
            tvTitle.text = "我有商铺标签"
            cfgDataBeans.addAll(getCfgData(CommonAppConstant.CFG_COOR_SHOP_LABEL))
        } else if (type == LABEL_JOIN) {
            tvTitle.text = "经营模式"
            cfgDataBeans.addAll(getCfgData(CommonAppConstant.CFG_JOIN_LABEL))
        }
        labelAdapter = LabelAdapter(cfgDataBeans)
        rvLabel.layoutManager = FlexboxLayoutManager(this)
        rvLabel.adapter = labelAdapter
        // Each preselected id marks only the first position with that id, and ids not in the list
        // are ignored. For example, ids [7] against list ids [3, 7] sets isSelected[1].
        selectedList.forEach { id ->
            for (num in 0 until cfgDataBeans.size) {
                if (id == cfgDataBeans[num].id) {
                    labelAdapter.isSelected[num] = true
                    break
                }
            }
        }
        labelAdapter.notifyDataSetChanged()
        labelAdapter.setOnItemClickListener { _, _, position ->
            if (labelAdapter.isSelected[position]!!) {
                labelAdapter.isSelected[position] = false
            } else {
                // The cap is checked against the adapter's selectedList size before adding. At 3
                // or more, the tap only shows a toast.
                if (labelAdapter.selectedList.size >= 3) {
                    toast("标签最多可选择3个")
                    return@setOnItemClickListener
                }
                labelAdapter.isSelected[position] = true
            }
            labelAdapter.notifyDataSetChanged()
        }
    }

    private fun setListener() {
        ivClose.click { finish() }
        tvSubmit.click {
            val ids = StringBuilder()
            val names = StringBuilder()
            // Output order follows the map's key iteration order. Each selected entry appends a
            // trailing separator, which is trimmed below: ids 3 and 7 give "3,7," and then "3,7".
            labelAdapter.isSelected.keys.forEach { key ->
                if (labelAdapter.isSelected[key]!!) {
                    ids.append(cfgDataBeans[key].id).append(",")
                    names.append(cfgDataBeans[key].name).append("/")
                }
            }
            // Empty ids means nothing is selected, so no result is set and the activity stays
            // open.
            if (ids.isEmpty()) {
                toast("请至少选择一个标签")
                return@click
            } else {
                // The result reuses the launching intent, with the two string extras added to it.
                setResult(
                        Activity.RESULT_OK, intent.putExtra("BUNDLE_LABEL_ID", ids.substring(0, ids.length - 1))
                        .putExtra("BUNDLE_LABEL_NAME", names.substring(0, names.length - 1))
                )
                finish()
            }
        }
    }
}
