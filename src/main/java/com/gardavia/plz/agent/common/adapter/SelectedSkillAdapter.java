/*
 * Lists chosen ConfigEntity.CfgDataBean items by name, reusing the item_county_first_selected row
 * layout.
 */
package com.gardavia.plz.agent.common.adapter;

import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.gardavia.plz.agent.common.R;
import com.gardavia.plz.agent.common.entity.config.ConfigEntity;

import java.util.List;

public class SelectedSkillAdapter
        extends BaseQuickAdapter<ConfigEntity.CfgDataBean, com.chad.library.adapter.base.viewholder.BaseViewHolder> {
    public SelectedSkillAdapter(List<ConfigEntity.CfgDataBean> data) {
        super(R.layout.item_county_first_selected, data);
    }

    @Override
    protected void convert(com.chad.library.adapter.base.viewholder.BaseViewHolder helper,
            ConfigEntity.CfgDataBean item) {
        TextView tvCountyName = helper.getView(R.id.tvCountyName);
        // The name is followed by a tab and a multiplication sign, so a name such as Foo is shown
        // as "Foo", a tab, then ×; no click handling is attached here.
        tvCountyName.setText(item.getName() + "\t×");
    }
}
