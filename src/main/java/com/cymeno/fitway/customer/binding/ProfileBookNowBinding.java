/*
 * Binds a layout with a LinearLayout root, one TextView, one ImageView and no expressions. The
 * public constructor has mapBindings collect the views into an array indexed by VIEW_ID_MAP. The
 * private constructor reads slots 1 and 2, tags the root and marks the binding dirty.
 * executeBindings then only clears that mark.
 */
package com.cymeno.fitway.customer.binding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.cymeno.fitway.mycfitness.R;

/**
 * Binding of the custom_pt_popup layout (trainer picture and a book-now label): no bound expressions.
 */
public class ProfileBookNowBinding extends ViewDataBinding {

    @NonNull
    public final android.widget.TextView bookNow;
    @NonNull
    public final android.widget.ImageView profileImage;

    @Nullable
    private static final ViewDataBinding.IncludedLayouts INCLUDES = null;
    /**
     * Maps each view id to its slot in the bindings array; slot 0 is the root, so the array size
     * passed to mapBindings (3) must be one more than the highest slot (2).
     */
    @Nullable
    private static final SparseIntArray VIEW_ID_MAP;

    static {
        VIEW_ID_MAP = new SparseIntArray();
        VIEW_ID_MAP.put(R.id.book_now, 1);
        VIEW_ID_MAP.put(R.id.profile_image, 2);
    }

    /**
     * Starts with all bits set (-1); the constructor narrows it to 0x1, and executeBindings resets
     * it to 0, which is the value hasPendingBindings reports on.
     */
    private long dirtyFlags = -1;

    public ProfileBookNowBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, INCLUDES, VIEW_ID_MAP));
    }

    private ProfileBookNowBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0);
        this.bookNow = (android.widget.TextView) bindings[1];
        this.profileImage = (android.widget.ImageView) bindings[2];
        ((android.widget.LinearLayout) bindings[0]).setTag(null);
        setRootTag(root);
        invalidateAll();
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
            return dirtyFlags != 0;
        }
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        // The layout declares no variables.
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized (this) {
            dirtyFlags = 0;
        }
    }
}
