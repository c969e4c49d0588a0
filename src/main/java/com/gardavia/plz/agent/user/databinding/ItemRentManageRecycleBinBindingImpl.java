/*
 * Fills the recycle-bin rent item from a RentSeekManageResponse. The constructor resolves fifteen
 * view slots from the inflated tree, stores them in the base fields and in three private counter
 * views, then schedules a first bind. setData stores the item and sets dirty bit 0x1, while
 * invalidateAll sets bit 0x2, and both request a rebind. executeBindings later snapshots and
 * clears the flags under the lock. If either bit was set, it copies eleven getter strings onto the
 * text views and one int onto the popular-type visibility.
 */
package com.gardavia.plz.agent.user.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

import com.gardavia.plz.agent.user.BR;
import com.gardavia.plz.agent.user.R;

public class ItemRentManageRecycleBinBindingImpl extends ItemRentManageRecycleBinBinding {

    /**
     * Left null, so mapBindings resolves no included layouts.
     */
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // ivCheck, llDelete and llRecovery are found by their ids and land in slots 12, 13 and 14
        // of the bindings array. mapBindings fills the remaining slots, 0 to 11, from the layout's
        // binding tags.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.ivCheck, 12);
        sViewsWithIds.put(R.id.llDelete, 13);
        sViewsWithIds.put(R.id.llRecovery, 14);
    }
    // views
    @NonNull
    private final android.widget.FrameLayout rootLayout;
    /**
     * These three counter views have no field in the base class; they receive the consume, show
     * and click count strings.
     */
    @NonNull
    private final android.widget.TextView countConsumeView;
    @NonNull
    private final android.widget.TextView countShowView;
    @NonNull
    private final android.widget.TextView countClickView;

    /**
     * mapBindings walks root and returns a 15-slot array (indices 0 to 14), which the private
     * constructor then unpacks by index.
     */
    public ItemRentManageRecycleBinBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 15, sIncludes, sViewsWithIds));
    }
    private ItemRentManageRecycleBinBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slot order is not field order: tvTitle is slot 1, tvBudget slot 2, tvArea slot 3 and
        // tvPopularType slot 11. Each index must match the slot mapBindings assigned to that view,
        // or the cast fails or the wrong view is bound.
        super(bindingComponent, root, 0
            , (android.widget.ImageView) bindings[12]
            , (android.widget.LinearLayout) bindings[13]
            , (android.widget.LinearLayout) bindings[14]
            , (android.widget.TextView) bindings[3]
            , (android.widget.TextView) bindings[2]
            , (android.widget.TextView) bindings[7]
            , (android.widget.TextView) bindings[5]
            , (android.widget.TextView) bindings[4]
            , (android.widget.TextView) bindings[6]
            , (android.widget.TextView) bindings[11]
            , (android.widget.TextView) bindings[1]
            );
        this.countConsumeView = (android.widget.TextView) bindings[10];
        // Clearing the tag removes the binding marker once the view is resolved; the same is done
        // for every bound view below.
        this.countConsumeView.setTag(null);
        this.countShowView = (android.widget.TextView) bindings[8];
        this.countShowView.setTag(null);
        this.countClickView = (android.widget.TextView) bindings[9];
        this.countClickView.setTag(null);
        this.rootLayout = (android.widget.FrameLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.tvArea.setTag(null);
        this.tvBudget.setTag(null);
        this.tvCountyFirst.setTag(null);
        this.tvIndustry.setTag(null);
        this.tvIndustryTitle.setTag(null);
        this.tvIsTransferFee.setTag(null);
        this.tvPopularType.setTag(null);
        this.tvTitle.setTag(null);
        // Stores this binding on the root view so it can be looked up from that view later.
        setRootTag(root);
        // Schedules the first pass so the views get written even before setData is called; at that
        // point mData is null, so they receive null text.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // This overwrites rather than ORs, so any pending bits become 0x2. That value
                // still passes the 0x3 test in executeBindings, so a full rebind follows.
                mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        // Reports true while any dirty bit is set. This includes the all-ones value the field
        // holds before the constructor's invalidateAll runs.
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // Any id other than BR.data returns false, so callers can tell the variable does not
        // belong to this layout. A value of the wrong type for BR.data fails the cast with
        // ClassCastException.
        boolean variableSet = true;
        if (BR.data == variableId) {
            setData((com.gardavia.plz.agent.user.entity.response.RentSeekManageResponse) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setData(@Nullable com.gardavia.plz.agent.user.entity.response.RentSeekManageResponse Data) {
        // The new item is stored before bit 0x1 is set, so the next executeBindings reads it.
        // Setting the same item again, or null, still triggers a rebind.
        this.mData = Data;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        // Notifies listeners of the data property, then asks for a rebind, which schedules
        // executeBindings instead of running it here.
        notifyPropertyChanged(BR.data);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // With a local field count of 0 no observable fields are registered, so there is nothing
        // to react to and false is returned.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // The flags are snapshotted and cleared under the lock, so a setData arriving during
            // this pass sets a fresh bit and gets a rebind of its own.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String gardaviaPlzAgentUserEntityResponseRentSeekManageResponseCountConsumeStr = null;
        java.lang.String gardaviaPlzAgentUserEntityResponseRentSeekManageResponseIndustryStr = null;
        java.lang.String gardaviaPlzAgentUserEntityResponseRentSeekManageResponseTitle = null;
        java.lang.String gardaviaPlzAgentUserEntityResponseRentSeekManageResponseCountClickStr = null;
        int dataPopularTypeVisibility = 0;
        java.lang.String gardaviaPlzAgentUserEntityResponseRentSeekManageResponseAreaStr = null;
        java.lang.String gardaviaPlzAgentUserEntityResponseRentSeekManageResponsePopularTypeStr = null;
        java.lang.String gardaviaPlzAgentUserEntityResponseRentSeekManageResponseCountShowStr = null;
        java.lang.String gardaviaPlzAgentUserEntityResponseRentSeekManageResponseRentMonthStr = null;
        java.lang.String gardaviaPlzAgentUserEntityResponseRentSeekManageResponseCountyModelListStr = null;
        java.lang.String gardaviaPlzAgentUserEntityResponseRentSeekManageResponseIsTransferFeeStr = null;
        java.lang.String gardaviaPlzAgentUserEntityResponseRentSeekManageResponseIndustryTitleStr = null;

        // Read once so the whole pass works on one item, even if setData replaces mData meanwhile.
        com.gardavia.plz.agent.user.entity.response.RentSeekManageResponse data = mData;

        // Bit 0x1 (data) and bit 0x2 (invalidateAll) both lead to a full read. For example, with
        // dirtyFlags 0x2 and a null item, every string stays null and the visibility stays 0.
        if ((dirtyFlags & 0x3L) != 0) {



                if (data != null) {
                    // read data.CountConsumeStr
                    gardaviaPlzAgentUserEntityResponseRentSeekManageResponseCountConsumeStr = data.getCountConsumeStr();
                    // read data.IndustryStr
                    gardaviaPlzAgentUserEntityResponseRentSeekManageResponseIndustryStr = data.getIndustryStr();
                    // read data.Title
                    gardaviaPlzAgentUserEntityResponseRentSeekManageResponseTitle = data.getTitle();
                    // read data.CountClickStr
                    gardaviaPlzAgentUserEntityResponseRentSeekManageResponseCountClickStr = data.getCountClickStr();
                    // read data.PopularTypeVisibility
                    dataPopularTypeVisibility = data.getPopularTypeVisibility();
                    // read data.AreaStr
                    gardaviaPlzAgentUserEntityResponseRentSeekManageResponseAreaStr = data.getAreaStr();
                    // read data.PopularTypeStr
                    gardaviaPlzAgentUserEntityResponseRentSeekManageResponsePopularTypeStr = data.getPopularTypeStr();
                    // read data.CountShowStr
                    gardaviaPlzAgentUserEntityResponseRentSeekManageResponseCountShowStr = data.getCountShowStr();
                    // read data.RentMonthStr
                    gardaviaPlzAgentUserEntityResponseRentSeekManageResponseRentMonthStr = data.getRentMonthStr();
                    // read data.CountyModelListStr
                    gardaviaPlzAgentUserEntityResponseRentSeekManageResponseCountyModelListStr = data.getCountyModelListStr();
                    // read data.isTransferFeeStr
                    gardaviaPlzAgentUserEntityResponseRentSeekManageResponseIsTransferFeeStr = data.isTransferFeeStr();
                    // read data.IndustryTitleStr
                    gardaviaPlzAgentUserEntityResponseRentSeekManageResponseIndustryTitleStr = data.getIndustryTitleStr();
                }
        }
        // Every value is applied whenever either bit is set. Some pairings are not obvious from
        // the names: tvBudget shows RentMonthStr, tvCountyFirst shows CountyModelListStr, and
        // tvIsTransferFee shows isTransferFeeStr.
        if ((dirtyFlags & 0x3L) != 0) {

            TextViewBindingAdapter.setText(this.countConsumeView, gardaviaPlzAgentUserEntityResponseRentSeekManageResponseCountConsumeStr);
            TextViewBindingAdapter.setText(this.countShowView, gardaviaPlzAgentUserEntityResponseRentSeekManageResponseCountShowStr);
            TextViewBindingAdapter.setText(this.countClickView, gardaviaPlzAgentUserEntityResponseRentSeekManageResponseCountClickStr);
            TextViewBindingAdapter.setText(this.tvArea, gardaviaPlzAgentUserEntityResponseRentSeekManageResponseAreaStr);
            TextViewBindingAdapter.setText(this.tvBudget, gardaviaPlzAgentUserEntityResponseRentSeekManageResponseRentMonthStr);
            TextViewBindingAdapter.setText(this.tvCountyFirst, gardaviaPlzAgentUserEntityResponseRentSeekManageResponseCountyModelListStr);
            TextViewBindingAdapter.setText(this.tvIndustry, gardaviaPlzAgentUserEntityResponseRentSeekManageResponseIndustryStr);
            TextViewBindingAdapter.setText(this.tvIndustryTitle, gardaviaPlzAgentUserEntityResponseRentSeekManageResponseIndustryTitleStr);
            TextViewBindingAdapter.setText(this.tvIsTransferFee, gardaviaPlzAgentUserEntityResponseRentSeekManageResponseIsTransferFeeStr);
            TextViewBindingAdapter.setText(this.tvPopularType, gardaviaPlzAgentUserEntityResponseRentSeekManageResponsePopularTypeStr);
            // The int from getPopularTypeVisibility goes straight to setVisibility, so it is
            // expected to be View.VISIBLE, INVISIBLE or GONE. The default of 0 equals
            // View.VISIBLE, so a null item leaves this view shown.
            this.tvPopularType.setVisibility(dataPopularTypeVisibility);
            TextViewBindingAdapter.setText(this.tvTitle, gardaviaPlzAgentUserEntityResponseRentSeekManageResponseTitle);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): data
        flag 1 (0x2L): null
    flag mapping end*/
}
