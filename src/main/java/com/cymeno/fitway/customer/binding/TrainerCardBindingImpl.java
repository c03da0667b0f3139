/*
 * Maps the views of the group class card layout into CardProfileBinding; the layout has no
 * variables, so the class only places views and tracks a dirty flag. mapBindings fills an
 * eleven-slot array using sViewsWithIds. The private constructor casts slots 1 to 10 in the
 * superclass's parameter order, clears the tag on the root in slot 0 and links the root to this
 * binding. invalidateAll then requests a rebind, whose only effect is to clear the flag.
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
 * group_classes_list_item: one group class card.
 */
public class TrainerCardBindingImpl extends CardProfileBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Ten ids are mapped to slots 1 to 10; slot 0 is the root, hence the array size 11 passed to
     * mapBindings.
     */
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.card_view, 1);
        sViewsWithIds.put(R.id.first_text, 2);
        sViewsWithIds.put(R.id.second_text, 3);
        sViewsWithIds.put(R.id.info_layout, 4);
        sViewsWithIds.put(R.id.subtitle_text, 5);
        sViewsWithIds.put(R.id.title_text, 6);
        sViewsWithIds.put(R.id.third_text, 7);
        sViewsWithIds.put(R.id.avatar_image, 8);
        sViewsWithIds.put(R.id.value_text, 9);
        sViewsWithIds.put(R.id.recommended, 10);
    }

    private long mDirtyFlags = -1L;

    public TrainerCardBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 11, sIncludes, sViewsWithIds));
    }

    private TrainerCardBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slots 2, 3, 5, 6, 7 and 9 are all TextView, so reordering among them compiles but moves
        // each text to another field; slot 8 must be a CircleImageView from the hdodenhof library,
        // or the cast throws.
        super(bindingComponent, root, 0
                , (androidx.cardview.widget.CardView) bindings[1]
                , (android.widget.TextView) bindings[2]
                , (android.widget.TextView) bindings[3]
                , (android.widget.LinearLayout) bindings[4]
                , (android.widget.TextView) bindings[5]
                , (android.widget.TextView) bindings[6]
                , (android.widget.TextView) bindings[7]
                , (de.hdodenhof.circleimageview.CircleImageView) bindings[8]
                , (android.widget.TextView) bindings[9]
                , (android.widget.ImageView) bindings[10]
        );
        ((android.view.View) bindings[0]).setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            return mDirtyFlags != 0;
        }
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized (this) {
            mDirtyFlags = 0;
        }
    }
}
