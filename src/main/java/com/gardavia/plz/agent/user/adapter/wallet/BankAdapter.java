/*
 * Lists the user's bank cards with bank name, account name and account number. A checkbox reflects
 * each entity's isChoosed flag, and getSelect finds the chosen card among the adapter's data.
 */
package com.gardavia.plz.agent.user.adapter.wallet;

import android.widget.CheckBox;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.gardavia.plz.agent.user.R;
import com.gardavia.plz.agent.user.entity.wallet.UserBankInfoEntity;

import java.util.List;

public class BankAdapter extends BaseQuickAdapter<UserBankInfoEntity, BaseViewHolder> {

    public BankAdapter(int layoutResId, List<UserBankInfoEntity> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, UserBankInfoEntity item) {
        helper.setText(R.id.tvBankName, item.getBankName());
        helper.setText(R.id.tvBankAccount, item.getAcctName());
        helper.setText(R.id.tvBankNo, item.getAcctNo());
        CheckBox ckBankCheck = helper.getView(R.id.ckBankCheck);
        ckBankCheck.setChecked(item.isChoosed());
    }

    /**
     * Returns the first entry whose isChoosed flag is set; it returns null when the data is empty
     * or no card is chosen.
     */
    public UserBankInfoEntity getSelect() {
        UserBankInfoEntity ret = null;
        for (UserBankInfoEntity userBankInfoEntity : getData()) {
            if (userBankInfoEntity.isChoosed()) {
                ret = userBankInfoEntity;
                break;
            }
        }
        return ret;
    }
}
