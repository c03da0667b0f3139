/*
 * Wraps a layout with a ConstraintLayout root, holding two constraint Groups, three text views,
 * two RecyclerViews and a CircularProgressButton. The public constructor collects these views into
 * an array through mapBindings. The private constructor casts slots 1 to 8 for the superclass, and
 * uses slot 0 only to clear the root's tag. Without variables or observable fields, the dirty flag
 * is the only state: it is set on construction and by invalidateAll, and cleared by
 * executeBindings.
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
 * Binding of the fragment_user_goal layout: no bound expressions, every view mapped by id.
 */
public class GoalSettingsBinding2 extends ButtonGroupBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts INCLUDES = null;
    @Nullable
    private static final SparseIntArray VIEW_ID_MAP;

    static {
        // Order matters: group is slot 1 and empty_group is slot 6, both cast to Group, while
        // list_view (5) and second_list (8) are cast to RecyclerView.
        VIEW_ID_MAP = new SparseIntArray();
        VIEW_ID_MAP.put(R.id.group, 1);
        VIEW_ID_MAP.put(R.id.header_text, 2);
        VIEW_ID_MAP.put(R.id.empty_text, 3);
        VIEW_ID_MAP.put(R.id.message_text, 4);
        VIEW_ID_MAP.put(R.id.list_view, 5);
        VIEW_ID_MAP.put(R.id.empty_group, 6);
        VIEW_ID_MAP.put(R.id.submit_button, 7);
        VIEW_ID_MAP.put(R.id.second_list, 8);
    }

    /**
     * All bits set at first; invalidateAll in the constructor narrows this to 1.
     */
    private long dirtyFlags = -1;

    public GoalSettingsBinding2(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // 9 slots: the root plus eight mapped ids.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 9, INCLUDES, VIEW_ID_MAP));
    }

    private GoalSettingsBinding2(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
                , (androidx.constraintlayout.widget.Group) bindings[1]
                , (android.widget.TextView) bindings[2]
                , (android.widget.TextView) bindings[3]
                , (android.widget.TextView) bindings[4]
                , (androidx.recyclerview.widget.RecyclerView) bindings[5]
                , (androidx.constraintlayout.widget.Group) bindings[6]
                , (br.com.simplepass.loading_button_lib.customViews.CircularProgressButton) bindings[7]
                , (androidx.recyclerview.widget.RecyclerView) bindings[8]
        );
        ((androidx.constraintlayout.widget.ConstraintLayout) bindings[0]).setTag(null);
        // Stores the binding on the root, so a later bind or lookup on that view returns this
        // instance.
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
            // Stays true from construction until executeBindings clears the flag.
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
