/*
 * Shows a report's history as a timeline for on-site staff. Every row except the last is compact:
 * the step description goes in tvName, with an arrow shown for seven specific steps. The last row,
 * or a sole row, shows client, agent and validity, and tapping the agent line dials the agent's
 * number. Every row shows time when it is set and createdTime otherwise.
 */
package com.gardavia.plz.agent.user.adapter.report;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.gardavia.plz.agent.common.util.PhoneUtil;
import com.gardavia.plz.agent.user.R;
import com.gardavia.plz.agent.user.entity.report.BaseReportLogEntity;
import com.gardavia.plz.agent.user.entity.report.ReportDetailEntity;

import org.jetbrains.annotations.NotNull;

import java.util.List;

public class StationingReportLogListAdapter extends BaseQuickAdapter<BaseReportLogEntity, BaseViewHolder> {

    public StationingReportLogListAdapter(List<BaseReportLogEntity> moeDescRes) {
        super(R.layout.item_stationing_report_log_list, moeDescRes);
    }

    @Override
    protected void convert(@NotNull BaseViewHolder helper, BaseReportLogEntity bean) {
        // The cast throws unless every item is an InfoHistory.
        ReportDetailEntity.InfoHistory infoHistory = (ReportDetailEntity.InfoHistory)bean;

        TextView tvAgentName = helper.getView(R.id.tvAgentName);
        TextView tvName = helper.getView(R.id.tvName);
        TextView tvUpdateDate = helper.getView(R.id.tvUpdateDate);
        TextView tvEndTime = helper.getView(R.id.tvEndTime);
        ImageView ivRightArrow = helper.getView(R.id.ivRightArrow);

        // Reset first, because recycled rows may switch between the compact and full layouts.
        ivRightArrow.setVisibility(View.GONE);
        tvAgentName.setVisibility(View.VISIBLE);
        tvEndTime.setVisibility(View.VISIBLE);

        // For example, with 4 entries positions 0 to 2 are compact and position 3 is full. A
        // single entry is always full.
        if (helper.getLayoutPosition() != getData().size() - 1 &&getData().size()>1) {
            tvAgentName.setVisibility(View.GONE);
            tvEndTime.setVisibility(View.GONE);

            String desc = infoHistory.getDesc();
            tvName.setText(desc);
            // Only the seven listed steps show the arrow. A null description leaves it hidden from
            // the reset above, and the full card never shows it.
            if (desc != null) {
                switch (desc) {
                    case "填写带看单":
                    case "填写成交单":
                    case "上传佣金确认书":
                    case "发起带看":
                    case "已提交带看凭证":
                    case "发起佣金确认":
                    case "客户已确认佣金,确认返佣":
                        ivRightArrow.setVisibility(View.VISIBLE);
                        break;
                    default:
                        ivRightArrow.setVisibility(View.GONE);
                }
            }

        } else {
            tvName.setText("客户：" + infoHistory.getClientName());

            tvAgentName.setText("经纪人：" + infoHistory.getAgentUserName());

            tvEndTime.setText("有效期：" + infoHistory.getValidDate());

            // Dials the agent's own number, not the one shown as the name.
            tvAgentName.setOnClickListener(v -> {
                PhoneUtil.callPhone(getContext(), infoHistory.getAgentUserTel());
            });

        }


        // Applies to both compact and full rows. A null time falls back to createdTime.
        if (infoHistory.getTime()!=null){
            tvUpdateDate.setText(infoHistory.getTime());
        }else {
            tvUpdateDate.setText(infoHistory.getCreatedTime());
        }

        View lineView = helper.getView(R.id.lineView);

        // The divider is hidden only under the last row.
        if (helper.getLayoutPosition() == getData().size() - 1) {
            lineView.setVisibility(View.GONE);
        } else {
            lineView.setVisibility(View.VISIBLE);
        }

    }
}
