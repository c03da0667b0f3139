/*
 * Binds a profile header layout with a ConstraintLayout root and passes its eight inner views to
 * ProfileHeaderBinding2. mapBindings fills a 9-slot array from the id table. The private
 * constructor casts slots 1 to 8 to the types the parent declares and keeps slot 0, the root, for
 * itself. The layout has no variables or observed fields, so the dirty flag only tracks whether
 * the empty bind has run.
 */
package com.cymeno.fitway.customer.binding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.cymeno.fitway.mycfitness.R;

public class ProfileHeaderBindingImpl extends ProfileHeaderBinding2  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // Assigns slots 1 to 8. They must stay distinct and below 9, because slot 0 holds the
        // root.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.banner, 1);
        sViewsWithIds.put(R.id.prof, 2);
        sViewsWithIds.put(R.id.progText, 3);
        sViewsWithIds.put(R.id.level, 4);
        sViewsWithIds.put(R.id.check, 5);
        sViewsWithIds.put(R.id.join, 6);
        sViewsWithIds.put(R.id.progInfoText, 7);
        sViewsWithIds.put(R.id.progInfo, 8);
    }
    // views
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;

    public ProfileHeaderBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // The 9 counts the root plus the eight mapped ids. sIncludes is null since nothing is
        // included.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 9, sIncludes, sViewsWithIds));
    }
    private ProfileHeaderBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slots are passed in the parent's field order, which runs 1, 5, 6, 4, 2, 8, 7, 3. So slot
        // 5 (check) becomes checkBox, and slot 2 (prof) is cast to CircleImageView for
        // profileImage. A layout view of another type fails its cast when the binding is built.
        super(bindingComponent, root, 0
            , (android.widget.ImageView) bindings[1]
            , (android.widget.CheckBox) bindings[5]
            , (android.widget.TextView) bindings[6]
            , (android.widget.TextView) bindings[4]
            , (de.hdodenhof.circleimageview.CircleImageView) bindings[2]
            , (android.widget.TextView) bindings[8]
            , (android.widget.TextView) bindings[7]
            , (android.widget.TextView) bindings[3]
            );
        // Stores the root, clears its layout tag, and records the binding on it with setRootTag.
        // invalidateAll then schedules the first bind.
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    /**
     * The single dirty bit 0x1 is set under the lock before requestRebind schedules
     * executeBindings.
     */
    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    /**
     * Locks while reading so that flags written by invalidateAll or executeBindings on another
     * thread are seen.
     */
    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    /**
     * No variables exist in this layout, so every id is refused with false.
     */
    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        {
            variableSet = false;
        }
        return variableSet;
    }

    /**
     * No observed fields were registered (count 0), so this never triggers a rebind.
     */
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }



    /**
     * There are no expressions to apply, so only the flags are reset to 0.
     */
    @Override
    protected void executeBindings() {
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
