/*
 * Shows AddressEntity items in item_county_first rows, each with the entity's name and a check
 * image whose visibility follows the entity's selected flag.
 */
package com.gardavia.plz.agent.common.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.gardavia.plz.agent.common.R;
import com.gardavia.plz.agent.common.entity.region.AddressEntity;

import java.util.List;

public class CountyFirstAdapter
        extends BaseQuickAdapter<AddressEntity, com.chad.library.adapter.base.viewholder.BaseViewHolder> {
    public CountyFirstAdapter(List<AddressEntity> data) {
        super(R.layout.item_county_first, data);
    }

    @Override
    protected void convert(com.chad.library.adapter.base.viewholder.BaseViewHolder helper, AddressEntity item) {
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
