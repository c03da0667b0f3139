/*
 * Binds a settings screen with a LinearLayout root, holding a Toolbar, two ProgressBars, five
 * MaterialNumberPicker wheels with their icons and labels, and some layout containers. The public
 * constructor has mapBindings build a 22-slot array: slot 0 for the root and slots 1 to 21 for the
 * mapped ids. The private constructor casts those slots, in order, to the types the superclass
 * takes. The layout has no expressions, so the only runtime state is a dirty flag. The constructor
 * and invalidateAll set it, and executeBindings clears it.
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
 * Binding of the activity_change_goal layout: no bound expressions, every view mapped by id.
 */
public class GoalSettingsBindingImpl extends NumberPickerToolbarBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts INCLUDES = null;
    @Nullable
    private static final SparseIntArray VIEW_ID_MAP;

    static {
        // Each number is the view's slot and must agree with the cast order below. The five
        // pickers sit at slots 2, 10, 13, 17 and 20, all cast to MaterialNumberPicker, and toolbar
        // at 15 is cast to Toolbar. Moving an id without moving its cast would pass a view of the
        // wrong type and fail.
        VIEW_ID_MAP = new SparseIntArray();
        VIEW_ID_MAP.put(R.id.icon, 1);
        VIEW_ID_MAP.put(R.id.number_picker, 2);
        VIEW_ID_MAP.put(R.id.title_text, 3);
        VIEW_ID_MAP.put(R.id.content_layout, 4);
        VIEW_ID_MAP.put(R.id.subtitle_text, 5);
        VIEW_ID_MAP.put(R.id.footer_layout, 6);
        VIEW_ID_MAP.put(R.id.progress_bar, 7);
        VIEW_ID_MAP.put(R.id.secondary_progress_bar, 8);
        VIEW_ID_MAP.put(R.id.thumbnail_image, 9);
        VIEW_ID_MAP.put(R.id.picker_second, 10);
        VIEW_ID_MAP.put(R.id.value_text, 11);
        VIEW_ID_MAP.put(R.id.badge_image, 12);
        VIEW_ID_MAP.put(R.id.picker_third, 13);
        VIEW_ID_MAP.put(R.id.label_text, 14);
        VIEW_ID_MAP.put(R.id.toolbar, 15);
        VIEW_ID_MAP.put(R.id.action_icon, 16);
        VIEW_ID_MAP.put(R.id.picker_fourth, 17);
        VIEW_ID_MAP.put(R.id.caption_text, 18);
        VIEW_ID_MAP.put(R.id.marker_image, 19);
        VIEW_ID_MAP.put(R.id.picker_fifth, 20);
        VIEW_ID_MAP.put(R.id.hint_text, 21);
    }

    /**
     * All 64 bits set at first, so the binding is pending before invalidateAll narrows the flag to
     * 1.
     */
    private long dirtyFlags = -1;

    public GoalSettingsBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // 22 slots: 21 mapped ids plus the root; this must stay one above the highest slot in
        // VIEW_ID_MAP.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 22, INCLUDES, VIEW_ID_MAP));
    }

    private GoalSettingsBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Local field count 0: no observable fields are registered, so onFieldChange receives
        // nothing to process.
        super(bindingComponent, root, 0
                , (android.widget.ImageView) bindings[1]
                , (biz.kasual.materialnumberpicker.MaterialNumberPicker) bindings[2]
                , (android.widget.TextView) bindings[3]
                , (androidx.constraintlayout.widget.ConstraintLayout) bindings[4]
                , (android.widget.TextView) bindings[5]
                , (androidx.constraintlayout.widget.ConstraintLayout) bindings[6]
                , (android.widget.ProgressBar) bindings[7]
                , (android.widget.ProgressBar) bindings[8]
                , (android.widget.ImageView) bindings[9]
                , (biz.kasual.materialnumberpicker.MaterialNumberPicker) bindings[10]
                , (android.widget.TextView) bindings[11]
                , (android.widget.ImageView) bindings[12]
                , (biz.kasual.materialnumberpicker.MaterialNumberPicker) bindings[13]
                , (android.widget.TextView) bindings[14]
                , (androidx.appcompat.widget.Toolbar) bindings[15]
                , (android.widget.ImageView) bindings[16]
                , (biz.kasual.materialnumberpicker.MaterialNumberPicker) bindings[17]
                , (android.widget.TextView) bindings[18]
                , (android.widget.ImageView) bindings[19]
                , (biz.kasual.materialnumberpicker.MaterialNumberPicker) bindings[20]
                , (android.widget.TextView) bindings[21]
        );
        ((android.widget.LinearLayout) bindings[0]).setTag(null);
        // Registers this binding on the root view for later lookup.
        setRootTag(root);
        // Marks the first pass as pending and schedules it.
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
            // The runtime checks this before it runs a scheduled pass; once executeBindings has
            // cleared the flag, later passes are skipped until invalidateAll.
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
            // Nothing is pushed to the views; only the flag is reset.
            dirtyFlags = 0;
        }
    }
}
