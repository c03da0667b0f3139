/*
 * Maps a workout record layout with an icon, name, date, image, calories, time, average heart
 * rate, rating bar and save and delete controls onto ReviewBinding's fields. The static table
 * gives ten ids slots 1 to 10, mapBindings fills an eleven-slot array with the root in slot 0, and
 * the private constructor casts each slot. Dirty flags start fully set, invalidateAll sets one bit
 * and requests a rebind, and executeBindings clears them. No variables are bound.
 */
package com.cymeno.fitway.customer.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.cymeno.fitway.mycfitness.R;

public class WorkoutRecordBinding extends ReviewBinding  {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;

    private static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.workIcon, 1);
        sViewsWithIds.put(R.id.workName, 2);
        sViewsWithIds.put(R.id.date, 3);
        sViewsWithIds.put(R.id.prof_img, 4);
        sViewsWithIds.put(R.id.calory, 5);
        // This slot is keyed by the id constant from com.razorpay.R, so the view found is
        // whichever view in the layout carries that id value.
        sViewsWithIds.put(com.razorpay.R.id.time, 6);
        sViewsWithIds.put(R.id.avgBpm, 7);
        sViewsWithIds.put(R.id.ratingBar, 8);
        sViewsWithIds.put(R.id.save, 9);
        sViewsWithIds.put(R.id.delete, 10);
    }


    private final LinearLayout mRootLayout;
    private long mDirtyFlags = -1L;
    public WorkoutRecordBinding(DataBindingComponent bindingComponent, View view) {
        // 11 is the ten mapped ids plus the root in slot 0.
        this(bindingComponent, view, mapBindings(bindingComponent, view, 11, sIncludes, sViewsWithIds));
    }
    private WorkoutRecordBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slots are read in the parent's parameter order, not slot order. For example, avgBpm from
        // slot 7 comes first, and save and delete (slots 9 and 10) are cast to TextView.
        super(bindingComponent, root, 0
            , (android.widget.TextView) bindings[7]
            , (android.widget.TextView) bindings[5]
            , (android.widget.TextView) bindings[3]
            , (android.widget.TextView) bindings[10]
            , (android.widget.ImageView) bindings[4]
            , (android.widget.RatingBar) bindings[8]
            , (android.widget.TextView) bindings[9]
            , (android.widget.TextView) bindings[6]
            , (android.widget.ImageView) bindings[1]
            , (android.widget.TextView) bindings[2]
            );
        // Throws ClassCastException if the layout's root is not a LinearLayout.
        this.mRootLayout = (android.widget.LinearLayout) bindings[0];
        this.mRootLayout.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
                // No expressions exist, so only the flags are reset.
                mDirtyFlags = 0L;
        }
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
    public void invalidateAll() {
        synchronized(this) {
                // Only one bit is needed here. Any nonzero value makes hasPendingBindings return
                // true.
                mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object variable, int fieldId) {
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // Returns false for every id, since this layout declares no variables.
        return false;
    }
}
