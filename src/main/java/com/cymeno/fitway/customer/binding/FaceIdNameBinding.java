/*
 * Binds a layout whose LinearLayout root holds one TextView with the id face_id_name. The public
 * constructor has mapBindings scan the root into a two-slot array: slot 0 holds the root and slot
 * 1 the text view. The private constructor hands the text view on to FaceIdItemBinding. There are
 * no variables or observed fields, so the dirty flag only records that a rebind is pending:
 * invalidateAll sets it and requests a rebind, and executeBindings clears it.
 */
package com.cymeno.fitway.customer.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.cymeno.fitway.mycfitness.R;

public class FaceIdNameBinding extends FaceIdItemBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts INCLUDES = null;

    @Nullable
    private static final SparseIntArray VIEW_ID_MAP;
    static {
        VIEW_ID_MAP = new SparseIntArray();
        // This id maps to slot 1 of the bindings array, which the private constructor casts to
        // TextView.
        VIEW_ID_MAP.put(R.id.face_id_name, 1);
    }
    private long dirtyFlags;
    // views
    @NonNull
    private final LinearLayout rootLayout;

    public FaceIdNameBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 2, INCLUDES, VIEW_ID_MAP));
    }
    private FaceIdNameBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
                , (TextView) bindings[1]
                );
        // All bits are set first, then invalidateAll narrows the mask to 0x1. As a result,
        // hasPendingBindings reports true until the first executeBindings.
        this.dirtyFlags = 0xffffffffffffffffL;

        this.rootLayout = (LinearLayout) bindings[0];
        // Clearing the root's tag removes the marker that mapBindings used to find it. setRootTag
        // then tags the root with this binding, so the binding can be recovered from the view
        // later.
        this.rootLayout.setTag(null);

        setRootTag(root);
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
                dirtyFlags = 0x0L;
        }
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable fields exist, since localFieldCount is 0, so no change ever marks this
        // binding dirty.
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // Returns true for every variable id without storing the value.
        return true;
    }
}
