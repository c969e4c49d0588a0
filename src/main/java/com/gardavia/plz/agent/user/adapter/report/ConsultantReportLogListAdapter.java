/*
 * Renders report history entries as a timeline. When the list holds more than one entry, every row
 * except the last is compact and shows only a step description and its time. The last row, or a
 * sole row, shows the full report card: store, site manager, client, phone, source and validity.
 * Tapping the manager or phone line dials the manager's number. The divider is hidden under the
 * last row.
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

public class ConsultantReportLogListAdapter extends BaseQuickAdapter<BaseReportLogEntity, BaseViewHolder> {


    public ConsultantReportLogListAdapter(List<BaseReportLogEntity> moeDescRes) {
        super(R.layout.item_consultant_report_log_list, moeDescRes);
    }

    @Override
    protected void convert(@NotNull BaseViewHolder helper, BaseReportLogEntity bean) {
        // The cast throws if the list holds any other BaseReportLogEntity subtype, so callers must
        // supply InfoHistory items only.
        ReportDetailEntity.InfoHistory infoHistory = (ReportDetailEntity.InfoHistory) bean;

        TextView tvTitle = helper.getView(R.id.tvTitle);
        TextView tvAgentName = helper.getView(R.id.tvAgentName);
        TextView tvName = helper.getView(R.id.tvName);
        TextView tvPhone = helper.getView(R.id.tvPhone);
        TextView tvSourceName = helper.getView(R.id.tvSourceName);
        TextView tvUpdateDate = helper.getView(R.id.tvUpdateDate);
        TextView tvEndTime = helper.getView(R.id.tvEndTime);

        ImageView ivRightArrow = helper.getView(R.id.ivRightArrow);

        // Visibility is reset before branching because rows are recycled, and a row that was
        // compact before may now be the full card.
        ivRightArrow.setVisibility(View.GONE);
        tvAgentName.setVisibility(View.VISIBLE);
        tvName.setVisibility(View.VISIBLE);
        tvPhone.setVisibility(View.VISIBLE);
        tvSourceName.setVisibility(View.VISIBLE);
        tvEndTime.setVisibility(View.VISIBLE);

        // The arrow shows only for the two listed descriptions. A null or any other description
        // hides it, whether the row is compact or full.
        String desc = infoHistory.getDesc();
        if (desc != null) {
            switch (desc) {
                case "填写带看单":
                case "查看佣金确认书,申请返佣":
                    ivRightArrow.setVisibility(View.VISIBLE);
                    break;
                default:
                    ivRightArrow.setVisibility(View.GONE);
            }
        } else {
            ivRightArrow.setVisibility(View.GONE);
        }

        // For example, with 3 entries positions 0 and 1 are compact and position 2 is the full
        // card. With 1 entry, position 0 is the last row and becomes the full card.
        if (helper.getLayoutPosition() != getData().size() - 1 && getData().size() > 1) {
            tvAgentName.setVisibility(View.GONE);
            tvName.setVisibility(View.GONE);
            tvPhone.setVisibility(View.GONE);
            tvSourceName.setVisibility(View.GONE);
            tvEndTime.setVisibility(View.GONE);

            tvTitle.setText(desc);
            tvUpdateDate.setText(infoHistory.getTime());

        } else {
            // The full card shows createdTime, while compact rows show time.
            tvUpdateDate.setText(infoHistory.getCreatedTime());

            tvTitle.setText("报备商场：" + infoHistory.getStoreTitle());

            tvAgentName.setText("驻场经理：" + infoHistory.getSpotName());

            tvName.setText("报备客户：" + infoHistory.getClientName());

            tvPhone.setText("联系方式：" + infoHistory.getSpotTel());

            tvSourceName.setText("报备来源：" + infoHistory.getAgentUserName());

            tvEndTime.setText("有效期：" + infoHistory.getValidDate());

            // Both lines dial spotTel through PhoneUtil. These listeners are set only on the full
            // card.
            tvAgentName.setOnClickListener(v -> PhoneUtil.callPhone(getContext(), infoHistory.getSpotTel()));
            tvPhone.setOnClickListener(v -> PhoneUtil.callPhone(getContext(), infoHistory.getSpotTel()));

        }


        View lineView = helper.getView(R.id.lineView);

        // The last row has no divider below it; every other row shows one.
        if (helper.getLayoutPosition() == getData().size() - 1) {
            lineView.setVisibility(View.GONE);
        } else {
            lineView.setVisibility(View.VISIBLE);
        }
    }
}
