/*
 * Connects the chart card layout to the fields of HeartRateCardBinding, including a LineChart for
 * the chart view. mapBindings scans the root once and fills a twelve-slot array from viewIdMap.
 * The private constructor casts each slot to the type the parent expects. Nothing is data-bound,
 * so the only state after construction is a dirty flag that invalidateAll sets and executeBindings
 * clears.
 */
package com.cymeno.fitway.customer.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.annotation.RestrictTo;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import com.cymeno.fitway.mycfitness.R;
import com.github.mikephil.charting.charts.LineChart;

public class ChartBinding extends HeartRateCardBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts includes = null;

    @Nullable
    private static final SparseIntArray viewIdMap;

    @NonNull
    private final LinearLayout rootLayout;
    /**
     * The value -1 sets all bits, so a fresh binding counts as pending until its first
     * executeBindings.
     */
    private long dirtyFlags = -1L;

    static {
        // Ids map to slots 1 to 11, with slot 0 reserved for the root LinearLayout, which is why
        // mapBindings is given a size of 12. Adding a view means adding an id here and raising
        // that size.
        viewIdMap = new SparseIntArray();
        viewIdMap.put(R.id.chart, 1);
        viewIdMap.put(R.id.second_layout, 2);
        viewIdMap.put(R.id.firstBg, 3);
        viewIdMap.put(R.id.firtImg, 4);
        viewIdMap.put(R.id.firstText, 5);
        viewIdMap.put(R.id.Img2, 6);
        viewIdMap.put(R.id.Text2, 7);
        viewIdMap.put(R.id.Img3, 8);
        viewIdMap.put(R.id.Text3, 9);
        viewIdMap.put(R.id.Img4, 10);
        viewIdMap.put(R.id.Text4, 11);

    }

    public ChartBinding(@NonNull androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 12, includes, viewIdMap));
    }

    /**
     * Arguments follow the parent's constructor order, not slot order. The three small images
     * (slots 6, 8, 10) come first, then their texts (7, 9, 11), then the chart in slot 1. A
     * mismatched index fails its cast at runtime.
     */
    private ChartBinding(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
                , (ImageView) bindings[6]
                , (ImageView) bindings[8]
                , (ImageView) bindings[10]
                , (TextView) bindings[7]
                , (TextView) bindings[9]
                , (TextView) bindings[11]
                , (LineChart) bindings[1]
                , (ConstraintLayout) bindings[3]
                , (TextView) bindings[5]
                , (ImageView) bindings[4]
                , (LinearLayout) bindings[2]
        );
        this.rootLayout = (LinearLayout) bindings[0];
        // Clears the root's tag before setRootTag attaches this binding to the root view.
        this.rootLayout.setTag(null);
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
            dirtyFlags = 0x1L;
        }
        // requestRebind schedules executeBindings instead of running it here.
        requestRebind();
    }


    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Always returns false, because no observable is registered and there is nothing to react
        // to.
        return false;
    }



    @Override
    protected void executeBindings() {
        synchronized (this) {
            // Clearing the flag is the whole bind pass, and hasPendingBindings then returns false
            // until invalidateAll runs again.
            dirtyFlags = 0x0L;
        }
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // Every id is rejected, since the layout has no variables.
        return false;
    }
}
