/*
 * Shows ConfigEntity.CfgDataBean items in the item_county_first row layout, each with the item's
 * name and a check image whose visibility follows the item's selected flag.
 */
package com.gardavia.plz.agent.common.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.gardavia.plz.agent.common.R;
import com.gardavia.plz.agent.common.entity.config.ConfigEntity;

import java.util.List;

public class SkillAdapter
        extends BaseQuickAdapter<ConfigEntity.CfgDataBean, com.chad.library.adapter.base.viewholder.BaseViewHolder> {
    public SkillAdapter(List<ConfigEntity.CfgDataBean> data) {
        super(R.layout.item_county_first, data);
    }

    @Override
    protected void convert(com.chad.library.adapter.base.viewholder.BaseViewHolder helper,
            ConfigEntity.CfgDataBean item) {
        TextView tvCountyName = helper.getView(R.id.tvCountyName);
        ImageView ivSelected = helper.getView(R.id.ivSelected);
        tvCountyName.setText(item.getName());
        // Rows are recycled, so both branches must set visibility. INVISIBLE rather than GONE
        // keeps the image's space, so names stay in the same place whether or not a row is
        // selected.
        if (item.isSelected()) {
            ivSelected.setVisibility(View.VISIBLE);
        } else {
            ivSelected.setVisibility(View.INVISIBLE);
        }
    }
}
