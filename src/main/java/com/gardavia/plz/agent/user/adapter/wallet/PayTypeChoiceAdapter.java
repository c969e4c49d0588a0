/*
 * Lists payment methods as a single-choice list. Each row shows an icon, a name and, for the
 * balance method only, the remaining balance. The check image follows SingleChoiceAdapter's
 * getSelected index, and the divider line is hidden on the last row.
 */
package com.gardavia.plz.agent.user.adapter.wallet;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.gardavia.plz.agent.common.adapter.SingleChoiceAdapter;
import com.gardavia.plz.agent.user.R;
import com.gardavia.plz.agent.user.entity.wallet.PayTypeEntity;

import java.util.List;

public class PayTypeChoiceAdapter extends SingleChoiceAdapter<PayTypeEntity, BaseViewHolder> {

    public PayTypeChoiceAdapter(List<PayTypeEntity> data) {
        super(R.layout.item_pay_type, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, PayTypeEntity item) {
        ImageView ivPayType = helper.getView(R.id.ivPayType);
        TextView tvName = helper.getView(R.id.tvName);
        TextView tvBalance = helper.getView(R.id.tvBalance);
        ImageView checkedView = helper.getView(R.id.checkedView);
        View lineView = helper.getView(R.id.lineView);
        // The balance text is cleared and hidden for non-balance methods, because a recycled row
        // may still hold an earlier balance.
        if (item.isBalance()) {
            // For example, a balance of 50 shows as "（剩余¥50）".
            tvBalance.setText("（剩余¥" + item.getBalance()  + "）");
            tvBalance.setVisibility(View.VISIBLE);
        } else {
            tvBalance.setText("");
            tvBalance.setVisibility(View.GONE);
        }
        ivPayType.setImageResource(item.getResId());
        tvName.setText(item.getName());
        int adapterPosition = helper.getAdapterPosition();
        // Compares this row's adapter position with the selection index from SingleChoiceAdapter
        // to choose the checked or unchecked image.
        if (adapterPosition ==getSelected()) {
            checkedView.setImageResource(R.mipmap.img_p_check);
        } else {
            checkedView.setImageResource(R.mipmap.img_p_uncheck);
        }
        // With 3 methods, only position 2 hides its divider; INVISIBLE keeps the line's space, so
        // all rows stay the same height.
        if (adapterPosition == getItemCount() - 1) {
            lineView.setVisibility(View.INVISIBLE);
        } else {
            lineView.setVisibility(View.VISIBLE);
        }
    }
}
