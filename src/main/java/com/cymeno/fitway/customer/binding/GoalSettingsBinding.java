/*
 * Binds a form layout with a LinearLayout root, holding a country-code picker, text inputs,
 * several MaterialNumberPicker wheels with their labels and icons, two ProgressBars and a Toolbar.
 * The public constructor has mapBindings fill a 29-slot array: the root at slot 0 and 28 views at
 * slots 1 to 28. The private constructor casts each slot to the exact view type the superclass
 * takes, in slot order. The layout binds no expressions and observes no fields. Its only state is
 * a dirty flag, which is set on construction and by invalidateAll and cleared by executeBindings.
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
 * Binding of the fragment_auth_signup_fourth layout: no bound expressions, every view mapped by id.
 */
public class GoalSettingsBinding extends PickerFormBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts INCLUDES = null;
    @Nullable
    private static final SparseIntArray VIEW_ID_MAP;

    static {
        // Slot numbers are positional: each must match the argument order of the super call. For
        // example, age_picker is slot 24, cast to MaterialNumberPicker as the 24th view argument,
        // and toolbar is slot 21, cast to Toolbar. Reordering entries here without changing the
        // casts would hand views of the wrong type to the superclass and fail at the cast.
        VIEW_ID_MAP = new SparseIntArray();
        VIEW_ID_MAP.put(R.id.country_code_picker, 1);
        VIEW_ID_MAP.put(R.id.back_button, 2);
        VIEW_ID_MAP.put(R.id.day_picker, 3);
        VIEW_ID_MAP.put(R.id.title_text, 4);
        VIEW_ID_MAP.put(R.id.day_layout, 5);
        VIEW_ID_MAP.put(R.id.day_label, 6);
        VIEW_ID_MAP.put(R.id.height_layout, 7);
        VIEW_ID_MAP.put(R.id.first_name_input, 8);
        VIEW_ID_MAP.put(R.id.last_name_input, 9);
        VIEW_ID_MAP.put(R.id.form_layout, 10);
        VIEW_ID_MAP.put(R.id.progress_bar, 11);
        VIEW_ID_MAP.put(R.id.save_text, 12);
        VIEW_ID_MAP.put(R.id.cancel_text, 13);
        VIEW_ID_MAP.put(R.id.secondary_progress_bar, 14);
        VIEW_ID_MAP.put(R.id.height_icon, 15);
        VIEW_ID_MAP.put(R.id.height_picker, 16);
        VIEW_ID_MAP.put(R.id.height_label, 17);
        VIEW_ID_MAP.put(R.id.weight_icon, 18);
        VIEW_ID_MAP.put(R.id.weight_picker, 19);
        VIEW_ID_MAP.put(R.id.weight_label, 20);
        VIEW_ID_MAP.put(R.id.toolbar, 21);
        VIEW_ID_MAP.put(R.id.gender_label, 22);
        VIEW_ID_MAP.put(R.id.gender_icon, 23);
        VIEW_ID_MAP.put(R.id.age_picker, 24);
        VIEW_ID_MAP.put(R.id.age_label, 25);
        VIEW_ID_MAP.put(R.id.age_icon, 26);
        VIEW_ID_MAP.put(R.id.goal_picker, 27);
        VIEW_ID_MAP.put(R.id.goal_label, 28);
    }

    /**
     * -1 sets all bits, so the binding is pending before the constructor's invalidateAll narrows
     * it to 1.
     */
    private long dirtyFlags = -1;

    public GoalSettingsBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // 29 slots: 28 mapped ids plus the root. A new id must take slot 29, and this count must
        // rise to 30.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 29, INCLUDES, VIEW_ID_MAP));
    }

    private GoalSettingsBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Local field count 0: no observable objects are registered, so onFieldChange is never
        // given a field to handle.
        super(bindingComponent, root, 0
                , (com.rilixtech.widget.countrycodepicker.CountryCodePicker) bindings[1]
                , (android.widget.ImageView) bindings[2]
                , (biz.kasual.materialnumberpicker.MaterialNumberPicker) bindings[3]
                , (android.widget.TextView) bindings[4]
                , (androidx.constraintlayout.widget.ConstraintLayout) bindings[5]
                , (android.widget.TextView) bindings[6]
                , (androidx.constraintlayout.widget.ConstraintLayout) bindings[7]
                , (android.widget.EditText) bindings[8]
                , (android.widget.EditText) bindings[9]
                , (android.widget.LinearLayout) bindings[10]
                , (android.widget.ProgressBar) bindings[11]
                , (android.widget.TextView) bindings[12]
                , (android.widget.TextView) bindings[13]
                , (android.widget.ProgressBar) bindings[14]
                , (android.widget.ImageView) bindings[15]
                , (biz.kasual.materialnumberpicker.MaterialNumberPicker) bindings[16]
                , (android.widget.TextView) bindings[17]
                , (android.widget.ImageView) bindings[18]
                , (biz.kasual.materialnumberpicker.MaterialNumberPicker) bindings[19]
                , (android.widget.TextView) bindings[20]
                , (androidx.appcompat.widget.Toolbar) bindings[21]
                , (android.widget.TextView) bindings[22]
                , (android.widget.ImageView) bindings[23]
                , (biz.kasual.materialnumberpicker.MaterialNumberPicker) bindings[24]
                , (android.widget.TextView) bindings[25]
                , (android.widget.ImageView) bindings[26]
                , (biz.kasual.materialnumberpicker.MaterialNumberPicker) bindings[27]
                , (android.widget.TextView) bindings[28]
        );
        ((android.widget.LinearLayout) bindings[0]).setTag(null);
        // Records this binding on the root view so it can be found from that view again.
        setRootTag(root);
        // Marks the first pass as pending and schedules it.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            dirtyFlags = 0x1L;
        }
        // Asks the runtime to schedule a pass that will end in executeBindings.
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            // The runtime skips a scheduled pass when this returns false, so after executeBindings
            // nothing runs again until invalidateAll is called.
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
            // No view updates take place; clearing the flag only ends the pending state.
            dirtyFlags = 0;
        }
    }
}
