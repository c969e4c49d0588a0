/*
 * Implements the agent info binding. It maps the inflated layout into ten slots and copies five
 * text getters of a UserShopInfoEntity into text views. setData stores the entity, sets dirty bit
 * 0x1 and requests a rebind, while invalidateAll sets 0x2. executeBindings later takes and clears
 * the flags under the lock, reads the getters when either bit is set, and writes all five texts
 * together. No observable fields are tracked, so values that change inside the entity after
 * setData show only after another setData or invalidateAll.
 */
package com.gardavia.plz.agent.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.gardavia.plz.agent.R;

/**
 * Binds a UserShopInfoEntity to the agent card: name, company, opening date and the listing and
 * complaint counts. The avatar, call button and listings container are left to the activity.
 */
public class ActivityAgentInfoBindingImpl extends ActivityAgentInfoBinding {

    /**
     * There are no included layouts, so mapBindings resolves only this layout's own views.
     */
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // Views that have ids but no bound value get fixed slots 6 to 9. The root and the bound
        // text views in slots 0 to 5 are found by their binding tags.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(com.gardavia.plz.agent.common.R.id.titleBar, 6);
        sViewsWithIds.put(R.id.ivAgentAvatar, 7);
        sViewsWithIds.put(R.id.ivAgentCall, 8);
        sViewsWithIds.put(R.id.flAgentPublish, 9);
    }
    @NonNull
    private final android.widget.LinearLayout mboundView0;

    public ActivityAgentInfoBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Ten slots: root 0, bound text views 1 to 5, and id-only views 6 to 9.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 10, sIncludes, sViewsWithIds));
    }
    private ActivityAgentInfoBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slot to field: 9 flAgentPublish, 7 ivAgentAvatar, 8 ivAgentCall, 6 titleBar, 2 company,
        // 1 name, 3 open date, 5 complaint count and 4 info count. The local field count is 0
        // because nothing is observed.
        super(bindingComponent, root, 0
            , (android.widget.FrameLayout) bindings[9]
            , (android.widget.ImageView) bindings[7]
            , (android.widget.ImageView) bindings[8]
            , (com.zenletor.core.widget.TitleBar) bindings[6]
            , (android.widget.TextView) bindings[2]
            , (android.widget.TextView) bindings[1]
            , (android.widget.TextView) bindings[3]
            , (android.widget.TextView) bindings[5]
            , (android.widget.TextView) bindings[4]
            );
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        // Only the root and the five bound text views carry binding tags, and each is cleared once
        // its slot is taken.
        this.mboundView0.setTag(null);
        this.tvAgentCompany.setTag(null);
        this.tvAgentName.setTag(null);
        this.tvAgentOpenDate.setTag(null);
        this.tvComplaintNum.setTag(null);
        this.tvInfoNum.setTag(null);
        setRootTag(root);
        // Sets bit 0x2 so the first pass writes every text even if setData is never called.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assignment replaces any pending bits. 0x2 alone still passes the 0x3 mask in
                // executeBindings.
                mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any nonzero bit means a pass is still pending.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Id 1 is the data variable. Any other id returns false and stores nothing.
        if (1 == variableId) {
            setData((com.gardavia.plz.agent.entity.mall.UserShopInfoEntity) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setData(@Nullable com.gardavia.plz.agent.entity.mall.UserShopInfoEntity Data) {
        // The field is written outside the lock, and only the dirty bits are guarded.
        this.mData = Data;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        // Listeners of property 1 are notified before the rebind is scheduled.
        notifyPropertyChanged(1);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // With no observed fields, a field change never marks anything dirty.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            // Clearing under the lock means a setData that arrives during this pass sets fresh
            // bits and gets another pass.
            mDirtyFlags = 0;
        }
        com.gardavia.plz.agent.entity.mall.UserShopInfoEntity data = mData;
        java.lang.String dataNickName = null;
        java.lang.String dataCompanyName = null;
        java.lang.String dataOpenDate = null;
        java.lang.String dataInfoNumStr = null;
        java.lang.String dataComplaintNumStr = null;

        // Mask 0x3 covers both bits, so a change from either setData or invalidateAll leads to a
        // full read and write.
        if ((dirtyFlags & 0x3L) != 0) {



                // Null data leaves all five strings null, so every text is cleared.
                if (data != null) {
                    // read data.nickName
                    dataNickName = data.getNickName();
                    // read data.companyName
                    dataCompanyName = data.getCompanyName();
                    // read data.openDate
                    dataOpenDate = data.getOpenDate();
                    // read data.infoNumStr
                    dataInfoNumStr = data.getInfoNumStr();
                    // read data.complaintNumStr
                    dataComplaintNumStr = data.getComplaintNumStr();
                }
        }
        // batch finished
        if ((dirtyFlags & 0x3L) != 0) {

            // TextViewBindingAdapter.setText skips the write when the new text equals the current
            // text.
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvAgentCompany, dataCompanyName);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvAgentName, dataNickName);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvAgentOpenDate, dataOpenDate);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvComplaintNum, dataComplaintNumStr);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvInfoNum, dataInfoNumStr);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): data
        flag 1 (0x2L): null
    flag mapping end*/
}
