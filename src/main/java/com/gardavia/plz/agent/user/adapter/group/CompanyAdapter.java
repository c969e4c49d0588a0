/*
 * Shows each group bean from the user info's group list as an item_group_list row, with the
 * group's name written into tvCompanyName.
 */
package com.gardavia.plz.agent.user.adapter.group;

import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.gardavia.plz.agent.common.entity.user.UserInfoEntity;
import com.gardavia.plz.agent.user.R;

import java.util.List;

public class CompanyAdapter extends BaseQuickAdapter<UserInfoEntity.GroupInfoListBean, BaseViewHolder> {


    /**
     * The list passed in becomes the adapter's data, giving one row per group bean in list order.
     */
    public CompanyAdapter(List<UserInfoEntity.GroupInfoListBean> companyEntities) {
        super(R.layout.item_group_list, companyEntities);
    }

    @Override
    protected void convert(@NonNull BaseViewHolder helper, UserInfoEntity.GroupInfoListBean bean) {

        TextView companyNameView = helper.getView(R.id.tvCompanyName);
        ImageView company = helper.getView(R.id.ivState);

        // The name is the only field written here; ivState is looked up but left as the layout
        // defines it.
        companyNameView.setText(bean.getGroupName());

    }
}
