/*
 * Binds the profile setup form layout. It maps twenty views by id, among them the profile image
 * and change control, the name, birthday, weight and height cards with their inputs, the gender
 * options, two progress bars and the next button, then passes them to the superclass. No data is
 * bound into the views; the binding keeps a dirty flag set by invalidateAll and cleared by
 * executeBindings. setVariable reports every id as accepted while storing nothing.
 */
package com.cymeno.fitway.customer.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ScrollView;

import androidx.databinding.ViewDataBinding;

import com.cymeno.fitway.mycfitness.R;

public class ProfileSetupBinding extends EditProfileBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        // Slots 1 to 20 follow the layout's order, and slot 0 is the ScrollView root.
        sViewsWithIds.put(R.id.parent, 1);
        sViewsWithIds.put(R.id.toolbar, 2);
        sViewsWithIds.put(R.id.process_progress, 3);
        sViewsWithIds.put(R.id.nested_parent, 4);
        sViewsWithIds.put(R.id.add_profile, 5);
        sViewsWithIds.put(R.id.profile_progress, 6);
        sViewsWithIds.put(R.id.change_profile, 7);
        sViewsWithIds.put(R.id.name_card_view, 8);
        sViewsWithIds.put(R.id.name_input, 9);
        sViewsWithIds.put(R.id.birthday_card_view, 10);
        sViewsWithIds.put(R.id.date_of_birth_input, 11);
        sViewsWithIds.put(R.id.weight_card_view, 12);
        sViewsWithIds.put(R.id.weight_input, 13);
        sViewsWithIds.put(R.id.height_card_view, 14);
        sViewsWithIds.put(R.id.height_input, 15);
        sViewsWithIds.put(R.id.gender_text, 16);
        sViewsWithIds.put(R.id.gender_male, 17);
        sViewsWithIds.put(R.id.gender_female, 18);
        sViewsWithIds.put(R.id.bottom_button_barrier, 19);
        sViewsWithIds.put(R.id.next_button, 20);
    }
    private long mDirtyFlags = -1L;
    private final ScrollView mboundView0;

    public ProfileSetupBinding(androidx.databinding.DataBindingComponent bindingComponent, View root) {
        // 21 slots is the root plus twenty ids.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 21, sIncludes, sViewsWithIds));
    }
    private ProfileSetupBinding(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Casts follow the superclass parameter order: slot 5 (add_profile) is first as a
        // CircleImageView, and slot 13 (weight_input) is last as a TextView. Only slot 9
        // (name_input) is an EditText; the date, height and weight inputs are TextViews. Any
        // change to a view's type in the layout must be made here too.
        super(bindingComponent, root, 0
            , (de.hdodenhof.circleimageview.CircleImageView) bindings[5]
            , (androidx.cardview.widget.CardView) bindings[10]
            , (androidx.constraintlayout.widget.Barrier) bindings[19]
            , (android.widget.LinearLayout) bindings[7]
            , (android.widget.TextView) bindings[11]
            , (android.widget.TextView) bindings[18]
            , (android.widget.TextView) bindings[17]
            , (android.widget.TextView) bindings[16]
            , (androidx.cardview.widget.CardView) bindings[14]
            , (android.widget.TextView) bindings[15]
            , (androidx.cardview.widget.CardView) bindings[8]
            , (android.widget.EditText) bindings[9]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[4]
            , (android.widget.TextView) bindings[20]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[1]
            , (android.widget.ProgressBar) bindings[3]
            , (android.widget.ProgressBar) bindings[6]
            , (androidx.appcompat.widget.Toolbar) bindings[2]
            , (androidx.cardview.widget.CardView) bindings[12]
            , (android.widget.TextView) bindings[13]
            );
        // The root is held as a ScrollView, so the layout's top element must be one or this cast
        // fails.
        this.mboundView0 = (ScrollView) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        invalidateAll();
    }
    @Override
    protected void executeBindings() {
        synchronized(this) {
                mDirtyFlags = 0;
        }
    }
    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
            return false;
        }
    }
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
        }
        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // Returns true for any variable id and value without keeping either, so a caller that
        // checks the result always sees success.
        return true;
    }
}
