/*
 * Fills rv_item_meal_desc_layout rows from MealDesc items, setting an icon, a name and a
 * description for each entry in the list.
 */
package com.gardavia.plz.agent.user.adapter.meal;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.gardavia.plz.agent.user.R;
import com.gardavia.plz.agent.user.entity.storeManage.MealDesc;

import java.util.List;

public class MealDescAdapter extends BaseQuickAdapter<MealDesc, BaseViewHolder> {

    public MealDescAdapter(List<MealDesc> moeDescRes) {
        super(R.layout.rv_item_meal_desc_layout, moeDescRes);
    }

    @Override
    protected void convert(BaseViewHolder helper, MealDesc moeDescRes) {

        // resId is used directly as a drawable resource id, so it must point to a valid drawable.
        helper.setImageResource(R.id.ivMealIcon, moeDescRes.resId);
        helper.setText(R.id.tvMealName, moeDescRes.name);
        helper.setText(R.id.tvMealDesc, moeDescRes.desc);

    }
}
