/*
 * Binds a weight-sharing screen whose root is a ConstraintLayout with single and compare options,
 * a scrollable shareable area with user name, profile image, dates and two metric lists, and share
 * and cancel actions. The public constructor maps the root and fourteen id-tagged views into
 * fifteen slots. The private constructor casts them in WeightShareFragmentBinding's parameter
 * order, tags the root and requests a rebind. No variables or watched fields exist, so a rebind
 * only resets the dirty flag.
 */
package com.cymeno.fitway.customer.binding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import com.cymeno.fitway.mycfitness.R;

public class WeightCompareBinding extends WeightShareFragmentBinding  {

    /**
     * Null: there are no included layouts to bind separately.
     */
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        // Slots 1 to 14 hold the id-tagged views and slot 0 the root. R.id.single_weight_metric
        // goes to slot 10 and R.id.compared_weight_metric to slot 11.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.weight_metric_selection, 1);
        sViewsWithIds.put(R.id.single, 2);
        sViewsWithIds.put(R.id.compare, 3);
        sViewsWithIds.put(R.id.sharable_content, 4);
        sViewsWithIds.put(R.id.weight_compared_date, 5);
        sViewsWithIds.put(R.id.user_name, 6);
        sViewsWithIds.put(R.id.weight_recorded_date, 7);
        sViewsWithIds.put(R.id.guideline_half_profile_view, 8);
        sViewsWithIds.put(R.id.profile_img, 9);
        sViewsWithIds.put(R.id.single_weight_metric, 10);
        sViewsWithIds.put(R.id.compared_weight_metric, 11);
        sViewsWithIds.put(R.id.primary_action, 12);
        sViewsWithIds.put(R.id.share, 13);
        sViewsWithIds.put(R.id.cancel, 14);
    }
    // views
    @NonNull
    private final ConstraintLayout mboundView0;
    /**
     * -1 until the constructor's invalidateAll sets 0x1; executeBindings resets it to 0.
     */
    private long mDirtyFlags = -1L;

    public WeightCompareBinding(@NonNull androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 15 slots cover the root plus the highest mapped slot, 14.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 15, sIncludes, sViewsWithIds));
    }
    private WeightCompareBinding(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Both RecyclerView casts read nearby slots: bindings[11] (compared) comes third and
        // bindings[10] (single) tenth. Swapping them compiles and runs but shows each list in the
        // other's place; bindings[4] is cast to ScrollView for the shareable area.
        super(bindingComponent, root, 0
            , (android.widget.TextView) bindings[14]
            , (android.widget.TextView) bindings[3]
            , (androidx.recyclerview.widget.RecyclerView) bindings[11]
            , (androidx.constraintlayout.widget.Guideline) bindings[8]
            , (android.widget.LinearLayout) bindings[12]
            , (de.hdodenhof.circleimageview.CircleImageView) bindings[9]
            , (android.widget.ScrollView) bindings[4]
            , (android.widget.TextView) bindings[13]
            , (android.widget.TextView) bindings[2]
            , (androidx.recyclerview.widget.RecyclerView) bindings[10]
            , (android.widget.TextView) bindings[6]
            , (android.widget.TextView) bindings[5]
            , (android.widget.LinearLayout) bindings[1]
            , (android.widget.TextView) bindings[7]
            );
        // Slot 0 holds the ConstraintLayout root.
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        // Removes the root's layout tag once mapping is done.
        this.mboundView0.setTag(null);
        // Ties this binding to its root view for later lookup.
        setRootTag(root);
        // Marks the binding dirty and schedules the first rebind.
        invalidateAll();
    }
    @Override
    public void invalidateAll() {
        // Synchronized so flag writes are seen consistently across threads.
        synchronized(this) {
                mDirtyFlags = 0x1L;
        }
        requestRebind();
    }
    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Pending until executeBindings clears the flag.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No fields are observed, so nothing ever triggers a rebind here.
        return false;
    }
    @Override
    protected void executeBindings() {
        // No expressions to run; only the flags are reset.
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // Any variable id is refused.
        return false;
    }
}
