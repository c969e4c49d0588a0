/*
 * Binds the office-manage detail layout to one OfficeDetailResponse, of which only the title
 * reaches a view. The constructor finds twelve views, passes them to the parent binding and marks
 * everything dirty. setData and invalidateAll set bits in mDirtyFlags and ask for a rebind.
 * executeBindings later takes and clears those bits under this object's lock and writes the title
 * into tvTitle.
 */
package com.gardavia.plz.agent.user.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.gardavia.plz.agent.user.BR;
import com.gardavia.plz.agent.user.R;

public class ActivityOfficeManageDetailBindingImpl extends ActivityOfficeManageDetailBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds = new android.util.SparseIntArray();
    static {
        sViewsWithIds.put(R.id.bannerOffice, 2);
        sViewsWithIds.put(R.id.tvLookInfo, 3);
        sViewsWithIds.put(R.id.rvLabel, 4);
        sViewsWithIds.put(R.id.tvRent, 5);
        sViewsWithIds.put(R.id.tvArea, 6);
        sViewsWithIds.put(R.id.tvRentDaily, 7);
        sViewsWithIds.put(R.id.tvIssueTime, 8);
        sViewsWithIds.put(R.id.mStatusRecyclerView, 9);
        sViewsWithIds.put(R.id.tvBuyVip, 10);
        sViewsWithIds.put(R.id.titleBar, 11);
    }
    // views
    @NonNull
    private final android.widget.FrameLayout mboundView0;

    public ActivityOfficeManageDetailBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Twelve slots cover indices 0 to 11, the highest index used above.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 12, sIncludes, sViewsWithIds));
    }
    private ActivityOfficeManageDetailBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 0 means no observable fields are tracked. Each cast slot must line up with the
        // parent constructor's parameter order, or inflation throws ClassCastException or wires
        // the wrong view.
        super(bindingComponent, root, 0
            , (com.youth.banner.Banner) bindings[2]
            , (androidx.recyclerview.widget.RecyclerView) bindings[9]
            , (androidx.recyclerview.widget.RecyclerView) bindings[4]
            , (com.zenletor.core.widget.TitleBar) bindings[11]
            , (android.widget.TextView) bindings[6]
            , (com.coorchice.library.SuperTextView) bindings[10]
            , (android.widget.TextView) bindings[8]
            , (com.coorchice.library.SuperTextView) bindings[3]
            , (android.widget.TextView) bindings[5]
            , (android.widget.TextView) bindings[7]
            , (android.widget.TextView) bindings[1]
            );
        this.mboundView0 = (android.widget.FrameLayout) bindings[0];
        // Clears the tags mapBindings used to find these views.
        this.mboundView0.setTag(null);
        this.tvTitle.setTag(null);
        setRootTag(root);
        // Forces a first bind, so tvTitle is set even if setData is never called; with mData still
        // null it gets null text.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Only flag 1 is set, but executeBindings tests the mask 0x3, so 0x2 & 0x3 = 0x2
                // still reruns every expression.
                mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any bit set by setData or invalidateAll counts as pending until executeBindings
            // clears the field.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Only BR.data is accepted; any other id returns false. A value of the wrong type fails
        // the cast with ClassCastException.
        if (BR.data == variableId) {
            setData((com.gardavia.plz.agent.common.entity.response.storeManage.OfficeDetailResponse) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setData(@Nullable com.gardavia.plz.agent.common.entity.response.storeManage.OfficeDetailResponse Data) {
        this.mData = Data;
        synchronized(this) {
            // Bit 0x1 marks data as changed; OR keeps a waiting 0x2 from invalidateAll.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.data);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Copying and zeroing under the lock means a setData that arrives during the bind sets
        // fresh bits for another pass instead of being lost.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String dataTitle = null;
        com.gardavia.plz.agent.common.entity.response.storeManage.OfficeDetailResponse Data = mData;

        if ((dirtyFlags & 0x3L) != 0) {

                // A null mData leaves dataTitle null, so tvTitle is cleared rather than keeping an
                // old title.
                if (Data != null) {
                    // read data.title
                    dataTitle = Data.title;
                }
        }
        if ((dirtyFlags & 0x3L) != 0) {

            // Example: after setData the flags are 0x1, 0x1 & 0x3 is non-zero, and tvTitle
            // receives data.title.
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
