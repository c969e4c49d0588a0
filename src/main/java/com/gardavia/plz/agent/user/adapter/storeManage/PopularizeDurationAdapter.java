/*
 * Lists promotion duration packages from GoodsInfoEntity. Each row shows the name, the goods price
 * and a struck-through sale price, both formatted with a ¥ prefix. A discount badge is coloured by
 * whether the two prices differ. The row background switches between a selected image and a normal
 * image based on the entity's own selected flag.
 */
package com.gardavia.plz.agent.user.adapter.storeManage;

import android.graphics.Paint;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.coorchice.library.SuperTextView;
import com.gardavia.plz.agent.common.util.AppUtils;
import com.gardavia.plz.agent.user.R;
import com.gardavia.plz.agent.user.entity.storeManage.GoodsInfoEntity;

import java.util.List;

public class PopularizeDurationAdapter extends BaseQuickAdapter<GoodsInfoEntity, BaseViewHolder> {

    public PopularizeDurationAdapter(List<GoodsInfoEntity> data) {
        super(R.layout.item_popularize_duration, data);
    }
    @Override
    protected void convert(BaseViewHolder helper, GoodsInfoEntity item) {
        TextView tvDuration = helper.getView(R.id.tvDuration);
        TextView tvGoodsPrice = helper.getView(R.id.tvGoodsPrice);
        TextView tvSalePrice = helper.getView(R.id.tvSalePrice);
        SuperTextView tvDiscount = helper.getView(R.id.tvDiscount);

        tvDuration.setText(item.getGoodsName());
        // Each price is turned into a String and passed through AppUtils.formatPrice before the ¥
        // sign is added; the sale price below is formatted the same way.
        tvGoodsPrice.setText("¥" + AppUtils.INSTANCE.formatPrice(String.valueOf(item.getGoodsPrice())));
        tvSalePrice.setText("¥" + AppUtils.INSTANCE.formatPrice(String.valueOf(item.getSalePrice())));
        tvSalePrice.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG | Paint.ANTI_ALIAS_FLAG); // 设置中划线并加清晰
        tvDiscount.setText(item.getDiscount());
        // Differing prices give the badge the e11712 colour; equal prices fall back to colour c.
        if(item.getSalePrice() != item.getGoodsPrice()) {
            tvDiscount.setSolid(getContext().getResources().getColor(R.color.e11712));
        }else{
            tvDiscount.setSolid(getContext().getResources().getColor(R.color.c));
        }
        // Selection comes from the entity's isSelected flag, not from the adapter, so the caller
        // must update the flags and refresh the list.
        if (item.isSelected()) {
            helper.itemView.setBackgroundResource(R.mipmap.bg_popularize_selected);
        } else {
            helper.itemView.setBackgroundResource(R.mipmap.bg_popularize_normal);
        }
    }
}
