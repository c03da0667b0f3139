/*
 * Binds the water intake card layout, with a goal indicator, cup count, unit, record date and an
 * underline, to WaterCardBinding's fields. mapBindings gathers these views into six slots, and the
 * private constructor passes them in the parent's order. Nothing is data-bound, so the class only
 * tracks whether the first bind has run.
 */
package com.cymeno.fitway.customer.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.annotation.RestrictTo;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import com.cymeno.fitway.mycfitness.R;

public class WaterCardBinding2 extends WaterCardBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts includes = null;

    @Nullable
    private static final SparseIntArray viewIdMap;

    @NonNull
    private final ConstraintLayout rootLayout;
    /**
     * All bits are set so the binding is pending until the first executeBindings.
     */
    private long dirtyFlags = -1L;

    static {
        // Slots 1 to 5, plus the root in slot 0, give the size 6 passed to mapBindings.
        viewIdMap = new SparseIntArray();
        viewIdMap.put(R.id.goal_completed_indicator, 1);
        viewIdMap.put(R.id.water_cup_count, 2);
        viewIdMap.put(R.id.unit, 3);
        viewIdMap.put(R.id.date_of_record, 4);
        viewIdMap.put(R.id.under_line, 5);
    }

    public WaterCardBinding2(@NonNull androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 6, includes, viewIdMap));
    }

    private WaterCardBinding2(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The record date (slot 4) goes first and the underline (slot 5) is passed as a plain
        // View. The order follows the parent's constructor.
        super(bindingComponent, root, 0
                , (TextView) bindings[4]
                , (ImageView) bindings[1]
                , (View) bindings[5]
                , (TextView) bindings[3]
                , (TextView) bindings[2]
        );
        this.rootLayout = (ConstraintLayout) bindings[0];
        // The root keeps this plain tag string, while the sibling classes clear theirs. setRootTag
        // then records the binding on the root.
        this.rootLayout.setTag("layout/item_water_card_0");
        setRootTag(root);
        invalidateAll();
    }

    @RestrictTo({RestrictTo.Scope.LIBRARY_GROUP})
    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @RestrictTo({RestrictTo.Scope.LIBRARY_GROUP})
    @Override
    public void invalidateAll() {
        synchronized (this) {
            // A single bit marks the one pending pass, and requestRebind schedules it.
            dirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Nothing is observed, so this returns false for every field.
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized (this) {
            // Resetting the flag completes the bind.
            dirtyFlags = 0x0L;
        }
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // The layout has no variables, so every id is rejected.
        return false;
    }
}
