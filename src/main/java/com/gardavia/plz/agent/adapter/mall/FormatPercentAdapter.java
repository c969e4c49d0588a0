/*
 * Binds each chart entry to a row showing its name, a percentage of a shared maximum and a
 * progress bar filled to that percentage. The caller sets the maximum through setMaxValue before
 * rows are bound, and every bound row divides by it.
 */
package com.gardavia.plz.agent.adapter.mall;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.gardavia.plz.agent.R;
import com.gardavia.plz.agent.common.adapter.BaseRecyclerAdapter;
import com.gardavia.plz.agent.common.adapter.BaseViewHolder;
import com.gardavia.plz.agent.entity.mall.IndustryChart;

public class FormatPercentAdapter extends BaseRecyclerAdapter<IndustryChart, FormatPercentAdapter.PercentViewHolder> {

    /**
     * Denominator for every row's percentage, zero until setMaxValue runs; with zero, a positive
     * value becomes Infinity and casts to Integer.MAX_VALUE, and a zero value becomes NaN and
     * casts to 0.
     */
    private int maxValue;

    public void setMaxValue(int maxValue) {
        this.maxValue = maxValue;
    }

    public FormatPercentAdapter(Context context) {
        super(context);
    }

    @Override
    public PercentViewHolder onBaseCreateViewHolder(ViewGroup parent, int viewType) {
        return new PercentViewHolder(mInflater.inflate(R.layout.rv_item_format_percent_layout, parent, false));
    }

    @Override
    public void onBaseBindViewHolder(PercentViewHolder holder, int position) {
        IndustryChart item = getItem(position);
        holder.tvFormatName.setText(item.name);
        if (item.value != null){
            // The division is in float, so nothing is cut off before scaling, and the cast then
            // drops the fraction: a value of 30 with maxValue 120 gives 0.25 * 100 = 25, shown as
            // 25%.
            int percent = (int) (Float.parseFloat(item.getValueStr()) / maxValue * 100);
            holder.tvFormatValue.setText(percent + "%");
            holder.progressBar.setProgress(percent);
        } else {
            // Clearing both views matters because holders are recycled and would otherwise keep
            // the previous row's text and progress.
            holder.tvFormatValue.setText("");
            holder.progressBar.setProgress(0);
        }
    }

    static class PercentViewHolder extends BaseViewHolder {
        TextView tvFormatName;
        TextView tvFormatValue;
        ProgressBar progressBar;

        public PercentViewHolder(View itemView) {
            super(itemView);
            tvFormatName = itemView.findViewById(R.id.tvFormatName);
            tvFormatValue = itemView.findViewById(R.id.tvFormatValue);
            progressBar = itemView.findViewById(R.id.pbPercentProgress);
        }
    }
}
