/*
 * Maps a card layout onto the views declared by ExerciseFreestyleItemBinding. The constructor
 * finds six views, hands them to the superclass and schedules one binding pass. The layout has no
 * variables, so executeBindings only clears mDirtyFlags and setVariable accepts any id without
 * storing anything.
 */
package com.cymeno.fitway.customer.binding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.ViewDataBinding;

import com.cymeno.fitway.mycfitness.R;

public class SummaryCardBinding extends ExerciseFreestyleItemBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * The image view is matched by the id that com.razorpay.R.id.image resolves to, not by an id
     * from the app's own R class.
     */
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    static {
        sViewsWithIds.put(R.id.header_guideline, 1);
        sViewsWithIds.put(com.razorpay.R.id.image, 2);
        sViewsWithIds.put(R.id.name, 3);
        sViewsWithIds.put(R.id.underline, 4);
        sViewsWithIds.put(R.id.total_time, 5);
    }

    public SummaryCardBinding(androidx.databinding.DataBindingComponent bindingComponent, View root) {
        // Size 6 covers slots 0 to 5; slot 0, the root card, has no id entry above.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
    }
    private SummaryCardBinding(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slot 0, the root MaterialCardView, is passed up as the card field, so no separate
        // rootLayout field is needed.
        super(bindingComponent, root, 0
            , (androidx.constraintlayout.widget.Guideline) bindings[1]
            , (android.widget.ImageView) bindings[2]
            , (android.widget.TextView) bindings[3]
            , (com.google.android.material.card.MaterialCardView) bindings[0]
            , (android.widget.TextView) bindings[5]
            , (android.view.View) bindings[4]
        );
        // Only the root is reached by slot index, so it alone has its tag reset.
        this.card.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // Any variable id is reported as handled and the value is dropped.
        return true;
    }
}
