/*
 * Wraps a dialog layout with a LinearLayout root, a title TextView, a MaterialButton and a
 * NumberPicker. The views are gathered by id and passed to the superclass. The root is cast only
 * to clear its tag and is not kept in a field. A single dirty flag follows the usual cycle: it is
 * set to 1 on construction and by invalidateAll, then cleared by executeBindings.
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
 * Binding of the dialog_set_unit layout: no bound expressions, every view mapped by id.
 */
public class GoalPickerBindingImpl extends UnitPickerBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts INCLUDES = null;
    @Nullable
    private static final SparseIntArray VIEW_ID_MAP;

    static {
        // Three ids at slots 1 to 3, in the order the private constructor casts them: TextView,
        // MaterialButton, NumberPicker.
        VIEW_ID_MAP = new SparseIntArray();
        VIEW_ID_MAP.put(R.id.title_text, 1);
        VIEW_ID_MAP.put(R.id.confirm_button, 2);
        VIEW_ID_MAP.put(R.id.unit_picker, 3);
    }

    /**
     * Starts at -1 (all bits set); the constructor's invalidateAll replaces it with 1.
     */
    private long dirtyFlags = -1;

    public GoalPickerBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // 4 slots: the root plus three mapped views.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, INCLUDES, VIEW_ID_MAP));
    }

    private GoalPickerBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
                , (android.widget.TextView) bindings[1]
                , (com.google.android.material.button.MaterialButton) bindings[2]
                , (android.widget.NumberPicker) bindings[3]
        );
        ((android.widget.LinearLayout) bindings[0]).setTag(null);
        // Ties this binding to the root view for later lookups.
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
        return true;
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
