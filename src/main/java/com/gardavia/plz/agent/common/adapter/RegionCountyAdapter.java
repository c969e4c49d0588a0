/*
 * Binds AddressEntity names into item_choose_region_county rows and marks each row container
 * selected or not according to the entity's flag.
 */
package com.gardavia.plz.agent.common.adapter;

import android.widget.LinearLayout;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.gardavia.plz.agent.common.R;
import com.gardavia.plz.agent.common.entity.region.AddressEntity;

import java.util.List;

public class RegionCountyAdapter
        extends BaseQuickAdapter<AddressEntity, com.chad.library.adapter.base.viewholder.BaseViewHolder> {
    public RegionCountyAdapter(List<AddressEntity> data) {
        super(R.layout.item_choose_region_county, data);
    }

    @Override
    protected void convert(com.chad.library.adapter.base.viewholder.BaseViewHolder helper, AddressEntity item) {
        TextView tvCountyName = helper.getView(R.id.tvCountyName);
        LinearLayout llItem = helper.getView(R.id.llItem);

        tvCountyName.setText(item.getName());
        // Setting the selected state, rather than toggling a view, lets any selector drawable or
        // color on the row show the choice; it is set on every bind because rows are recycled.
        llItem.setSelected(item.isSelected());
    }
}
