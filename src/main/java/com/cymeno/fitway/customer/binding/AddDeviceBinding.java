/*
 * Binds the add-device screen layout to the view fields of ToolbarTextBinding. The public
 * constructor has mapBindings walk the inflated tree once and place each view whose id is in
 * viewIdMap into an eight-slot array. The private constructor then hands those slots to the parent
 * in the order its constructor expects. No variables or observable fields are bound, so the
 * dirty-flag methods only track whether the single initial bind pass has run.
 */
package com.cymeno.fitway.customer.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.annotation.RestrictTo;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import com.cymeno.fitway.mycfitness.R;

public class AddDeviceBinding extends ToolbarTextBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts includes = null;

    @Nullable
    private static final SparseIntArray viewIdMap;

    @NonNull
    private final ScrollView rootScroll;
    /**
     * Starts with every bit set, so hasPendingBindings reports true from construction until the
     * first executeBindings clears it.
     */
    private long dirtyFlags = -1L;

    static {
        // Each value is the slot index in the array that mapBindings builds. Slot 0 is the root
        // scroll view, so the ids take slots 1 to 7 and the array size passed below must be 8.
        viewIdMap = new SparseIntArray();
        viewIdMap.put(R.id.parent, 1);
        viewIdMap.put(R.id.toolbar, 2);
        viewIdMap.put(R.id.nested_parent, 3);
        viewIdMap.put(R.id.add_treadmill, 4);
        viewIdMap.put(R.id.add_weight_scale, 5);
        viewIdMap.put(R.id.add_fitness_band, 6);
        viewIdMap.put(R.id.add_arm_band, 7);
    }

    public AddDeviceBinding(@NonNull androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 8, includes, viewIdMap));
    }

    /**
     * Arguments must follow the parent constructor's parameter order, not slot order: slot 7
     * (add_arm_band) goes first and slot 1 (parent) sixth. If an index in viewIdMap changes
     * without the matching cast here, the parent gets the wrong view or construction throws
     * ClassCastException.
     */
    private AddDeviceBinding(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
                , (TextView) bindings[7]
                , (TextView) bindings[6]
                , (TextView) bindings[4]
                , (TextView) bindings[5]
                , (ConstraintLayout) bindings[3]
                , (ConstraintLayout) bindings[1]
                , (Toolbar) bindings[2]
        );
        this.rootScroll = (ScrollView) bindings[0];
        // The root gets a null tag before setRootTag records this binding on it, and invalidateAll
        // then schedules the first bind.
        this.rootScroll.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @RestrictTo({RestrictTo.Scope.LIBRARY_GROUP})
    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @RestrictTo({RestrictTo.Scope.LIBRARY_GROUP})
    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Any nonzero value means a bind is pending, and only one bit is needed because
            // nothing else is tracked.
            dirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable is registered, so change notifications are never consumed.
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized (this) {
            dirtyFlags = 0x0L;
        }
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // Returns false for every id because the layout declares no variables.
        return false;
    }
}
