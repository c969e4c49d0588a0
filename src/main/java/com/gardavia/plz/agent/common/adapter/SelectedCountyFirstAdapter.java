/*
 * Lists chosen AddressEntity items in item_county_first_selected rows, each showing the entity's
 * name.
 */
package com.gardavia.plz.agent.common.adapter;

import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.gardavia.plz.agent.common.R;
import com.gardavia.plz.agent.common.entity.region.AddressEntity;

import java.util.List;

public class SelectedCountyFirstAdapter
        extends BaseQuickAdapter<AddressEntity, com.chad.library.adapter.base.viewholder.BaseViewHolder> {
    public SelectedCountyFirstAdapter(List<AddressEntity> data) {
        super(R.layout.item_county_first_selected, data);
    }

    @Override
    protected void convert(com.chad.library.adapter.base.viewholder.BaseViewHolder helper, AddressEntity item) {
        TextView tvCountyName = helper.getView(R.id.tvCountyName);
        // A tab and a multiplication sign follow the name, so a name such as Foo is shown as
        // "Foo", a tab, then ×; the sign is only text, and no click handling is set here.
        tvCountyName.setText(item.getName() + "\t×");
    }
}
