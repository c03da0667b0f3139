/*
 * Binds the freestyle workout screen to typed view references. That screen has a recycler, a
 * no-internet group with a retry button, and two message texts. One mapBindings pass fills a
 * six-entry array, and five of its entries are cast into the parent constructor. No variables are
 * bound, so each rebind only clears the flag that construction and invalidateAll set.
 */
package com.cymeno.fitway.customer.binding;

import android.view.View;

import androidx.core.widget.NestedScrollView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.cymeno.fitway.mycfitness.R;

public class FreestyleWorkoutBinding2 extends RecyclerButtonBinding {

    private static final ViewDataBinding.IncludedLayouts includes = null;
    private static final android.util.SparseIntArray viewIdMap = new android.util.SparseIntArray();

    static {
        viewIdMap.put(R.id.freestyle_workout_recycler_view, 1);
        viewIdMap.put(R.id.freestyle_workout_internet_not_connected, 2);
        viewIdMap.put(R.id.refresh_freestyle_workout, 3);
        viewIdMap.put(R.id.no_internet_connection, 4);
        viewIdMap.put(R.id.freestyle_workout_no_data_to_show, 5);
    }

    private long dirtyFlags = -1L;

    // views
    private final NestedScrollView rootLayout;

    public FreestyleWorkoutBinding2(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 6, includes, viewIdMap));
    }

    private FreestyleWorkoutBinding2(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // As an example, refresh_freestyle_workout in slot 3 must be a CircularProgressButton, and
        // no_internet_connection in slot 4 must be a constraint Group. If an id is missing from
        // the layout, null reaches the parent.
        super(bindingComponent, root, 0
                , (android.widget.TextView) bindings[2]
                , (android.widget.TextView) bindings[5]
                , (androidx.recyclerview.widget.RecyclerView) bindings[1]
                , (androidx.constraintlayout.widget.Group) bindings[4]
                , (br.com.simplepass.loading_button_lib.customViews.CircularProgressButton) bindings[3]
        );
        this.rootLayout = (NestedScrollView) bindings[0];
        this.rootLayout.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    protected void executeBindings() {
        // The flag is cleared under the same lock that invalidateAll and hasPendingBindings take,
        // so no update is lost between threads.
        synchronized (this) {
            dirtyFlags = 0L;
        }
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            dirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        return false;
    }
}
