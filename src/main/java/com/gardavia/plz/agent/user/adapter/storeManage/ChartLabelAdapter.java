/*
 * Shows chart labels, each with a name and a value, as a single-choice list. Each row marks both
 * text views as selected when its position equals the index returned by SingleChoiceAdapter's
 * getSelected.
 */
package com.gardavia.plz.agent.user.adapter.storeManage;

import android.widget.TextView;

import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.gardavia.plz.agent.common.adapter.SingleChoiceAdapter;
import com.gardavia.plz.agent.user.R;
import com.gardavia.plz.agent.user.entity.storeManage.ChartLabelEntity;

import java.util.List;

public class ChartLabelAdapter extends SingleChoiceAdapter<ChartLabelEntity, BaseViewHolder> {

    public ChartLabelAdapter(List<ChartLabelEntity> data) {
        super(R.layout.item_chart_label, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, ChartLabelEntity item) {
        int adapterPosition = helper.getAdapterPosition();
        TextView labelView = helper.getView(R.id.labelView);
        TextView valueView = helper.getView(R.id.valueView);
        labelView.setText(item.getName());
        valueView.setText(item.getValue());
        // Both text views are set explicitly in each branch, because recycled rows may still carry
        // the selected state from an earlier item.
        if (getSelected() == adapterPosition) {
            labelView.setSelected(true);
            valueView.setSelected(true);
        } else {
            labelView.setSelected(false);
            valueView.setSelected(false);
        }
    }
}
