/*
 * Lists opened cities by name, using the item_area layout, and always hides each row's arrow icon.
 */
package com.gardavia.plz.agent.user.adapter.storeManage;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.gardavia.plz.agent.common.entity.region.OpenedCity;
import com.gardavia.plz.agent.user.R;

import java.util.List;

public class AreaAdapter extends BaseQuickAdapter<OpenedCity, BaseViewHolder> {

    public AreaAdapter(List<OpenedCity> data) {
        super(R.layout.item_area, data);
    }
    @Override
    protected void convert(BaseViewHolder helper, OpenedCity item) {
        TextView tvAreaName = helper.getView(R.id.tvAreaName);
        ImageView ivArrow = helper.getView(R.id.ivArrow);
        tvAreaName.setText(item.name);
        // Set to GONE on every bind, so the arrow takes no space and never shows in this list.
        ivArrow.setVisibility(View.GONE);
    }
}
