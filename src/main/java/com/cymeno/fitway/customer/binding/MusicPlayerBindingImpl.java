/*
 * Maps seven views found by id, six ImageViews and one TextView, into the BlurGoalBinding fields
 * for a layout with a ConstraintLayout root. There is nothing to evaluate. An eight-slot array
 * from mapBindings feeds the private constructor. It hands slots 1 to 7 to the base in table
 * order, clears the root's tag without keeping a reference, and calls invalidateAll. The only
 * state is dirtyFlags, guarded by the binding's monitor, set by invalidateAll and cleared by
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
 * Binding of the activity_mirror_control layout: no bound expressions, every view mapped by id.
 */
public class MusicPlayerBindingImpl extends BlurGoalBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts INCLUDES = null;
    @Nullable
    private static final SparseIntArray VIEW_ID_MAP;

    static {
        VIEW_ID_MAP = new SparseIntArray();
        VIEW_ID_MAP.put(R.id.check_image, 1);
        VIEW_ID_MAP.put(R.id.icon_image, 2);
        VIEW_ID_MAP.put(R.id.image_bottom, 3);
        VIEW_ID_MAP.put(R.id.image_right, 4);
        VIEW_ID_MAP.put(R.id.image_top, 5);
        VIEW_ID_MAP.put(R.id.previous_button, 6);
        VIEW_ID_MAP.put(R.id.text_three, 7);
    }

    /**
     * -1 sets every bit, so hasPendingBindings is already true before invalidateAll runs in the
     * constructor.
     */
    private long dirtyFlags = -1;

    public MusicPlayerBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // 8 slots: the root at 0 and the seven table ids at 1 to 7.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 8, INCLUDES, VIEW_ID_MAP));
    }

    private MusicPlayerBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
                , (android.widget.ImageView) bindings[1]
                , (android.widget.ImageView) bindings[2]
                , (android.widget.ImageView) bindings[3]
                , (android.widget.ImageView) bindings[4]
                , (android.widget.ImageView) bindings[5]
                , (android.widget.ImageView) bindings[6]
                , (android.widget.TextView) bindings[7]
        );
        ((androidx.constraintlayout.widget.ConstraintLayout) bindings[0]).setTag(null);
        // Tags the root with this binding so the binding can later be retrieved from the root
        // view.
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            dirtyFlags = 0x1L;
        }
        // Called outside the synchronized block; requestRebind schedules executeBindings for a
        // later frame instead of binding now.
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
        // No observables are registered, because the base was given a local field count of 0.
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized (this) {
            dirtyFlags = 0;
        }
    }
}
