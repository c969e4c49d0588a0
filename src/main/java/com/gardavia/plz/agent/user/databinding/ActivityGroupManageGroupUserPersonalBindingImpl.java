/*
 * Maps the views of a 24-slot layout into typed references and tracks whether a rebind is pending.
 * The public constructor has mapBindings fill an array from the root view and the id table. The
 * private constructor then hands those slots, cast to their widget types, to the superclass and
 * marks the binding dirty. setData and setVariable only store the entity. executeBindings just
 * clears the dirty flags under the same lock that invalidateAll and hasPendingBindings use, so no
 * view content is assigned here.
 */
package com.gardavia.plz.agent.user.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.gardavia.plz.agent.user.BR;
import com.gardavia.plz.agent.user.R;

public class ActivityGroupManageGroupUserPersonalBindingImpl extends ActivityGroupManageGroupUserPersonalBinding {

    /**
     * With no included layouts, mapBindings resolves every slot from this one view tree.
     */
    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // Each id maps to an array slot. Slot 0 is kept for the root, so the ids fill slots 1 to
        // 23 and the array needs 24 entries.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.titleBar, 1);
        sViewsWithIds.put(R.id.ivAvatar, 2);
        sViewsWithIds.put(R.id.tvName, 3);
        sViewsWithIds.put(R.id.tvCompanyName, 4);
        sViewsWithIds.put(R.id.tvCompany, 5);
        sViewsWithIds.put(R.id.tvDepartment, 6);
        sViewsWithIds.put(R.id.tvShop, 7);
        sViewsWithIds.put(R.id.tvPosition, 8);
        sViewsWithIds.put(R.id.tvToday, 9);
        sViewsWithIds.put(R.id.tvYesterday, 10);
        sViewsWithIds.put(R.id.tvWeek, 11);
        sViewsWithIds.put(R.id.llTimeIndex, 12);
        sViewsWithIds.put(R.id.tvTimeIndex, 13);
        sViewsWithIds.put(R.id.ivDate, 14);
        sViewsWithIds.put(R.id.tvPublishNum, 15);
        sViewsWithIds.put(R.id.tvClickNums, 16);
        sViewsWithIds.put(R.id.tvShowNums, 17);
        sViewsWithIds.put(R.id.tvChatNums, 18);
        sViewsWithIds.put(R.id.tvConsumeNums, 19);
        sViewsWithIds.put(R.id.tvSpaceNums, 20);
        sViewsWithIds.put(R.id.lineChart, 21);
        sViewsWithIds.put(R.id.rvLabel, 22);
        sViewsWithIds.put(R.id.tvLastLoginTime, 23);
    }
    @NonNull
    private final android.widget.LinearLayout mboundView0;

    public ActivityGroupManageGroupUserPersonalBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // The 24 must equal the highest slot in the table plus one. A smaller count would leave
        // slots such as bindings[23] outside the array the private constructor reads.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 24, sIncludes, sViewsWithIds));
    }
    private ActivityGroupManageGroupUserPersonalBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Zero local fields are registered with the base class, so onFieldChange has nothing to
        // observe. Each later argument is a slot cast to its widget type. For example, slot 9,
        // filled from R.id.tvToday, becomes a SuperTextView, and a view of another type there
        // throws ClassCastException.
        super(bindingComponent, root, 0
            , (de.hdodenhof.circleimageview.CircleImageView) bindings[2]
            , (android.widget.ImageView) bindings[14]
            , (com.github.mikephil.charting.charts.LineChart) bindings[21]
            , (android.widget.LinearLayout) bindings[12]
            , (androidx.recyclerview.widget.RecyclerView) bindings[22]
            , (com.zenletor.core.widget.TitleBar) bindings[1]
            , (android.widget.TextView) bindings[18]
            , (android.widget.TextView) bindings[16]
            , (android.widget.TextView) bindings[5]
            , (android.widget.TextView) bindings[4]
            , (android.widget.TextView) bindings[19]
            , (android.widget.TextView) bindings[6]
            , (android.widget.TextView) bindings[23]
            , (android.widget.TextView) bindings[3]
            , (android.widget.TextView) bindings[8]
            , (android.widget.TextView) bindings[15]
            , (android.widget.TextView) bindings[7]
            , (android.widget.TextView) bindings[17]
            , (android.widget.TextView) bindings[20]
            , (android.widget.TextView) bindings[13]
            , (com.coorchice.library.SuperTextView) bindings[9]
            , (com.coorchice.library.SuperTextView) bindings[11]
            , (com.coorchice.library.SuperTextView) bindings[10]
            );
        // Slot 0 is the root LinearLayout, which this class keeps for itself instead of passing it
        // upward.
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        // Clears the tag that mapBindings read to locate this view.
        this.mboundView0.setTag(null);
        // Stores this binding on the root view, so a later bind or getBinding on that view returns
        // it.
        setRootTag(root);
        // Runs after the field initializer, so it overwrites the all-ones start value of
        // mDirtyFlags.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigns instead of ORing, so earlier bits are dropped and only this one remains,
                // which still leaves the flags nonzero.
                mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any set bit counts as pending. The read happens inside the lock, so it sees what
            // invalidateAll and executeBindings wrote.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Only the data id is accepted. A value that is not a GroupUserDetailEntity fails the cast
        // with ClassCastException, while null passes and replaces the stored entity.
        if (BR.data == variableId) {
            setData((com.gardavia.plz.agent.user.entity.group.GroupUserDetailEntity) variable);
        }
        else {
            // Returning false tells the caller this layout has no variable with that id.
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setData(@Nullable com.gardavia.plz.agent.user.entity.group.GroupUserDetailEntity Data) {
        // Only stores the reference; it sets no dirty bit and requests no rebind.
        this.mData = Data;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Always false, since no observable fields were registered.
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            // Setting the flags to zero ends the pending state; nothing is written to the views
            // first.
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
