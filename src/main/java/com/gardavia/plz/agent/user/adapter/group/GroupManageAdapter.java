/*
 * Shows a list of plain name strings as item_group_manage rows, each name written into tvName
 * during convert.
 */
package com.gardavia.plz.agent.user.adapter.group;

import android.widget.TextView;

import androidx.annotation.NonNull;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.gardavia.plz.agent.user.R;

import java.util.List;

public class GroupManageAdapter extends BaseQuickAdapter<String, BaseViewHolder> {



    /**
     * The given list is the adapter's data, and each string yields one row.
     */
    public GroupManageAdapter(List<String> nameList) {
        super(R.layout.item_group_manage,nameList);
    }

    @Override
    protected void convert(@NonNull BaseViewHolder helper, String name) {

    TextView tvName = helper.getView(R.id.tvName);
        tvName.setText(name);


    }
}
