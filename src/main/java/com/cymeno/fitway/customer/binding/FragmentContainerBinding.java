/*
 * Binds a ConstraintLayout root that holds a FrameLayout with the id fragment_container.
 * mapBindings fills a two-slot array, with slot 0 as the root and slot 1 as the frame. Both views
 * are passed to FrameContentBinding rather than kept here. There are no variables or observed
 * fields, so the dirty flag only tracks whether a rebind is pending between invalidateAll and
 * executeBindings.
 */
package com.cymeno.fitway.customer.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.cymeno.fitway.mycfitness.R;

public class FragmentContainerBinding extends FrameContentBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts INCLUDES = null;

    @Nullable
    private static final SparseIntArray VIEW_ID_MAP;
    static {
        VIEW_ID_MAP = new SparseIntArray();
        // Slot 1 becomes the FrameLayout argument of the super constructor.
        VIEW_ID_MAP.put(R.id.fragment_container, 1);
    }
    private long dirtyFlags;

    public FragmentContainerBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 2, INCLUDES, VIEW_ID_MAP));
    }
    private FragmentContainerBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
                , (FrameLayout) bindings[1]
                , (ConstraintLayout) bindings[0]
                );
        this.dirtyFlags = 0xffffffffffffffffL;

        // rootLayout is not declared in this class. The tag is cleared on the inherited field, so
        // the super constructor must already have stored the root in it.
        this.rootLayout.setTag(null);

        setRootTag(root);
        // invalidateAll replaces the all-ones mask with 0x1 and schedules a rebind through
        // requestRebind.
        invalidateAll();
    }
    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }
    @Override
    public void invalidateAll() {
        synchronized(this) {
            dirtyFlags = 0x1L;
        }
        requestRebind();
    }
    @Override
    protected void executeBindings() {
        synchronized(this) {
                // No bound expressions exist, so the only work here is clearing the flag that
                // hasPendingBindings reads.
                dirtyFlags = 0x0L;
        }
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // Accepts every variable id by returning true and discards the value.
        return true;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // The binding observes no fields, so this reports no change for any id.
        return false;
    }
}
