/*
 * Shows meal packages as selectable cards, each with a sale price and a struck-through original
 * price. Selection is single choice and lives in each item's choosed flag. A tap clears the flag
 * on every item, sets it on the tapped one, redraws the list and then tells the optional listener.
 * Binding reads only that flag to choose between the selected and plain backgrounds.
 */
package com.gardavia.plz.agent.user.adapter.meal;

import android.content.Context;
import android.graphics.Paint;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.gardavia.plz.agent.common.adapter.BaseRecyclerAdapter;
import com.gardavia.plz.agent.common.adapter.BaseViewHolder;
import com.gardavia.plz.agent.common.util.AppUtils;
import com.gardavia.plz.agent.user.R;
import com.gardavia.plz.agent.user.entity.MealGoods;

public class MealGoodsAdapter extends BaseRecyclerAdapter<MealGoods, MealGoodsAdapter.MealGoodsViewHolder> {
    /**
     * Optional. While it is null, a tap still updates the selection but notifies no one.
     */
    private OnMealGoodsListener onMealGoodsListener;

    public MealGoodsAdapter(Context mContext) {
        super(mContext);
    }

    @Override
    public MealGoodsViewHolder onBaseCreateViewHolder(ViewGroup parent, int viewType) {

        // mInflater is inherited from BaseRecyclerAdapter; every card uses the same layout,
        // whatever the viewType.
        return new MealGoodsViewHolder(mInflater.inflate(R.layout.rv_item_shop_meal_layout, parent, false));
    }

    @Override
    public void onBaseBindViewHolder(MealGoodsViewHolder holder, final int position) {
        final MealGoods mealGoods =getItem(position);

        holder.tvMealGoodsName.setText(mealGoods.getGoodsName());

        // The numeric sale price is turned into a string, formatted by AppUtils and prefixed with
        // ¥.
        holder.tvMealPrice.setText("¥"+AppUtils.INSTANCE.formatPrice(String.valueOf( mealGoods.getSalePrice())));

        //原价 设置删除线
        holder.tvMealOriginalPrice.setText("¥"+AppUtils.INSTANCE.formatPrice(String.valueOf(mealGoods.getGoodsPrice())));   //原价 设置删除线
        // Strike-through is added to the existing paint flags. It is applied on
        // every bind, so all rows look the same.
        holder.tvMealOriginalPrice.setPaintFlags(holder.tvMealOriginalPrice.getPaintFlags() | Paint.STRIKE_THRU_TEXT_FLAG);

        // Both branches set a background, so a recycled card never keeps the selected look of the
        // item it showed before.
        if (mealGoods.isChoosed()){
            holder.llItemLayout.setBackgroundResource(R.drawable.ll_duration_item_select_bg);
        }else {
            holder.llItemLayout.setBackgroundResource(R.drawable.ll_duration_item_bg);
        }

        holder.llItemLayout.setOnClickListener(view -> {
            // mDatas is the base adapter's item list. Clearing every flag first means only the
            // tapped item is chosen after the tap.
            for (MealGoods goods : mDatas) {
                goods.setChoosed(false);
            }
            mealGoods.setChoosed(true);
            // A full redraw rebinds every card, so the card that was selected before loses its
            // highlight.
            MealGoodsAdapter.this.notifyDataSetChanged();

            if (onMealGoodsListener != null) {
                onMealGoodsListener.onMealGoodsSelect(view, position, mealGoods);
            }

        });
    }

    /**
     * Caches the card's views once per created holder.
     */
    static class MealGoodsViewHolder extends BaseViewHolder {
        TextView tvMealGoodsName;
        TextView tvMealPrice;
        TextView tvMealOriginalPrice;
        LinearLayout llItemLayout;

        public MealGoodsViewHolder(View itemView) {
            super(itemView);
            llItemLayout = (LinearLayout) itemView.findViewById(R.id.ll_item_layout);
            tvMealGoodsName = itemView.findViewById(R.id.tvMealGoodsName);
            tvMealPrice = itemView.findViewById(R.id.tvMealPrice);
            tvMealOriginalPrice = itemView.findViewById(R.id.tvMealOriginalPrice);
        }
    }

    public void setOnMealGoodsListener(OnMealGoodsListener onMealGoodsListener) {
        this.onMealGoodsListener = onMealGoodsListener;
    }

    /**
     * Called after the selection flags are updated, with the card's view, the bind-time position
     * and the chosen item.
     */
    public interface OnMealGoodsListener {
        void onMealGoodsSelect(View view, int position, MealGoods mealGoods);

    }
}
