/*
 * Fills the rent-manage office detail layout from one RentSeekDetailResponse, putting eight of its
 * values as text into eight TextViews. The constructor finds thirteen views, clears the tags on
 * the bound ones and forces a first bind. setData and invalidateAll record changes as bits in
 * mDirtyFlags and request a rebind. executeBindings swaps those bits out under this object's lock,
 * reads every value from the response once and writes each into its view.
 */
package com.gardavia.plz.agent.user.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.gardavia.plz.agent.user.BR;
import com.gardavia.plz.agent.user.R;

public class ActivityRentManageOfficeDetailBindingImpl extends ActivityRentManageOfficeDetailBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds = new android.util.SparseIntArray();
    static {
        sViewsWithIds.put(R.id.titleBar, 9);
        sViewsWithIds.put(R.id.ivAvatar, 10);
        sViewsWithIds.put(R.id.mStatusRecyclerView, 11);
        sViewsWithIds.put(R.id.tvBuyVip, 12);
    }
    // views
    @NonNull
    private final android.widget.LinearLayout mboundView0;

    public ActivityRentManageOfficeDetailBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Thirteen slots cover indices 0 to 12.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 13, sIncludes, sViewsWithIds));
    }
    private ActivityRentManageOfficeDetailBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slot order here is layout order, not field order; for example tvTitle is slot 1, tvName
        // 2, tvPhone 3, tvBudget 4 and tvArea 5. Moving a cast to another slot breaks the view
        // wiring.
        super(bindingComponent, root, 0
            , (android.widget.ImageView) bindings[10]
            , (androidx.recyclerview.widget.RecyclerView) bindings[11]
            , (com.zenletor.core.widget.TitleBar) bindings[9]
            , (android.widget.TextView) bindings[5]
            , (android.widget.TextView) bindings[4]
            , (com.coorchice.library.SuperTextView) bindings[12]
            , (android.widget.TextView) bindings[7]
            , (android.widget.TextView) bindings[8]
            , (android.widget.TextView) bindings[6]
            , (android.widget.TextView) bindings[2]
            , (android.widget.TextView) bindings[3]
            , (android.widget.TextView) bindings[1]
            );
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        // Removes the binding tags from each view whose text is bound, once mapBindings has found
        // it.
        this.tvArea.setTag(null);
        this.tvBudget.setTag(null);
        this.tvCountyFirst.setTag(null);
        this.tvIssueTime.setTag(null);
        this.tvMansNumber.setTag(null);
        this.tvName.setTag(null);
        this.tvPhone.setTag(null);
        this.tvTitle.setTag(null);
        setRootTag(root);
        // Binds once at construction; with mData null, all eight text views get null text.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x2 is enough on its own, since executeBindings tests the mask 0x3 and 0x2 & 0x3
                // = 0x2.
                mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // True from construction until the first executeBindings, and again after each
            // setData.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Returns false for any id other than BR.data; a value that is not a
        // RentSeekDetailResponse throws ClassCastException here.
        if (BR.data == variableId) {
            setData((com.gardavia.plz.agent.common.entity.response.storeManage.RentSeekDetailResponse) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setData(@Nullable com.gardavia.plz.agent.common.entity.response.storeManage.RentSeekDetailResponse Data) {
        this.mData = Data;
        synchronized(this) {
            // OR keeps a pending 0x2, so a setData right after invalidateAll leaves 0x3 for one
            // combined pass.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.data);
        // Schedules executeBindings rather than running it now, so several setData calls before
        // the next frame collapse into one bind.
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Read and reset together under the lock, so a change made during the bind leaves a new
        // bit set and causes another pass.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String dataAreaStr = null;
        java.lang.String dataTitle = null;
        java.lang.String dataRentMonthStr = null;
        java.lang.String dataCountyModelListStr = null;
        java.lang.String dataMobile = null;
        com.gardavia.plz.agent.common.entity.response.storeManage.RentSeekDetailResponse Data = mData;
        java.lang.String dataCreatedTimeStr = null;
        java.lang.String dataWorkNumberStr = null;
        java.lang.String dataUserName = null;

        if ((dirtyFlags & 0x3L) != 0) {

                // When Data is null every local stays null, and all eight views are cleared on the
                // same pass.
                if (Data != null) {
                    // read data.areaStr
                    dataAreaStr = Data.getAreaStr();
                    // read data.title
                    dataTitle = Data.title;
                    // read data.rentMonthStr
                    dataRentMonthStr = Data.getRentMonthStr();
                    // read data.countyModelListStr
                    dataCountyModelListStr = Data.getCountyModelListStr();
                    // read data.mobile
                    dataMobile = Data.mobile;
                    // read data.createdTimeStr
                    dataCreatedTimeStr = Data.getCreatedTimeStr();
                    // read data.workNumberStr
                    dataWorkNumberStr = Data.getWorkNumberStr();
                    // read data.userName
                    dataUserName = Data.userName;
                }
        }
        if ((dirtyFlags & 0x3L) != 0) {

            // Several views show values their names do not suggest: tvBudget gets rentMonthStr,
            // tvCountyFirst gets countyModelListStr and tvMansNumber gets workNumberStr.
            // TextViewBindingAdapter.setText skips views whose text already matches.
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvArea, dataAreaStr);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvBudget, dataRentMonthStr);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvCountyFirst, dataCountyModelListStr);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvIssueTime, dataCreatedTimeStr);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvMansNumber, dataWorkNumberStr);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvName, dataUserName);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvPhone, dataMobile);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvTitle, dataTitle);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): data
        flag 1 (0x2L): null
    flag mapping end*/
}
