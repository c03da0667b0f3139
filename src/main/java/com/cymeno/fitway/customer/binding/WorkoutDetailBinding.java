/*
 * Holds the views of a workout summary, found once through mapBindings. They are back and share
 * icons, date, calorie, average speed, average incline, distance and run time texts, and delete
 * and save buttons. The LinearLayout root is passed to the parent as one of its views. No data is
 * bound; one dirty bit passes from invalidateAll to executeBindings.
 */
package com.cymeno.fitway.customer.binding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.cymeno.fitway.mycfitness.R;

public class WorkoutDetailBinding extends DualButtonBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds;

    static {
        // Ids take slots 1 to 10 and the root takes slot 0, hence the size of 11.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.back, 1);
        sViewsWithIds.put(R.id.share, 2);
        sViewsWithIds.put(R.id.date, 3);
        sViewsWithIds.put(R.id.calorie, 4);
        sViewsWithIds.put(R.id.average_speed, 5);
        sViewsWithIds.put(R.id.average_incline, 6);
        sViewsWithIds.put(R.id.distance, 7);
        sViewsWithIds.put(R.id.runTime, 8);
        sViewsWithIds.put(R.id.delete, 9);
        sViewsWithIds.put(R.id.save, 10);
    }

    /**
     * Starts all ones, becomes 1 once the constructor calls invalidateAll, and becomes 0 after
     * executeBindings.
     */
    private long mDirtyFlags = -1L;

    public WorkoutDetailBinding(@Nullable DataBindingComponent bindingComponent,
                                @NonNull View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 11,
                sIncludes, sViewsWithIds));
    }

    private WorkoutDetailBinding(@Nullable DataBindingComponent bindingComponent,
                                 @NonNull View root, @NonNull Object[] bindings) {
        // The 0 means no observable slots. Unlike the other bindings here, slot 0, the root, goes
        // to the parent as its layout view, so there is no separate root field. The remaining
        // casts follow the parent's parameter order, starting with average incline at slot 6.
        super(bindingComponent, root, 0,
                (android.widget.TextView) bindings[6]
                , (android.widget.TextView) bindings[5]
                , (android.widget.ImageView) bindings[1]
                , (android.widget.TextView) bindings[4]
                , (android.widget.TextView) bindings[3]
                , (com.google.android.material.button.MaterialButton) bindings[9]
                , (android.widget.TextView) bindings[7]
                , (android.widget.LinearLayout) bindings[0]
                , (android.widget.TextView) bindings[8]
                , (com.google.android.material.button.MaterialButton) bindings[10]
                , (android.widget.ImageView) bindings[2]
        );
        // Clears the root's binding tag through the parent's layout field, since the root is
        // stored there.
        this.layout.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    protected void executeBindings() {
        synchronized (this) {
            // Only the pending flag is reset, because nothing is bound.
            mDirtyFlags = 0L;
        }
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 1L;
        }
        requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // Rejects every variable id.
        return false;
    }
}
