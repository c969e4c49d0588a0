/*
 * Lists VIP packages. Each row shows a single text made from the sale price and the goods name.
 */
package com.gardavia.plz.agent.user.adapter.vip;

import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.gardavia.plz.agent.user.R;
import com.gardavia.plz.agent.user.entity.storeManage.GoodsInfoEntity;

import java.util.List;

public class VipAdapter extends BaseQuickAdapter<GoodsInfoEntity, BaseViewHolder> {

    public VipAdapter(List<GoodsInfoEntity> data) {
        super(R.layout.item_vip, data);
    }
    @Override
    protected void convert(BaseViewHolder helper, GoodsInfoEntity item) {
        TextView tvVipName = helper.getView(R.id.tvVipName);
        // The sale price comes first, joined to the name by a slash: for example, a price of 30
        // with the name Monthly shows as "30/Monthly".
        tvVipName.setText(item.getSalePrice() + "/" + item.getGoodsName());
    }
}
