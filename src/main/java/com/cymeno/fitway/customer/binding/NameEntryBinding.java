/*
 * Holds the views of a name prompt, namely a greeting text, a layout around an edit text and a
 * next button, found once through mapBindings. No data is bound: invalidateAll sets one dirty bit,
 * and executeBindings only clears it.
 */
package com.cymeno.fitway.customer.binding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.cymeno.fitway.mycfitness.R;

public class NameEntryBinding extends RenameDeviceDialogBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        // Slots 1 to 4 come from these ids and the root takes slot 0, which gives the size of 5
        // below.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.user_greeting, 1);
        sViewsWithIds.put(R.id.user_name_editext_layout, 2);
        sViewsWithIds.put(R.id.newName, 3);
        sViewsWithIds.put(R.id.next_button, 4);
    }

    private long mDirtyFlags = -1L;

    @NonNull
    private final ConstraintLayout mRoot;

    public NameEntryBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }

    @Override
    protected void executeBindings() {
        // Clearing the bit is the whole rebind, since no expressions are tied to the views.
        synchronized (this) {
            mDirtyFlags = 0L;
        }
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 1L;
        }
        requestRebind();
    }

    private NameEntryBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root, @NonNull Object[] bindings) {
        // The casts follow the parent constructor's order: the edit text (slot 3) comes first and
        // the greeting (slot 1) third.
        super(bindingComponent, root, 0,
                (android.widget.EditText) bindings[3]
                , (com.google.android.material.button.MaterialButton) bindings[4]
                , (android.widget.TextView) bindings[1]
                , (android.widget.LinearLayout) bindings[2]
        );
        this.mRoot = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.mRoot.setTag(null);
        setRootTag(root);
        // Leaves one bit set so that the first frame is counted as a pending binding.
        invalidateAll();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // Accepts any variable id without storing it.
        return true;
    }
}
