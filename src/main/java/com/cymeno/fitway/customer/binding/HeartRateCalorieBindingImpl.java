/*
 * Binds a layout of heart-rate and calorie cards to CardInfoBinding. mapBindings fills a six-entry
 * array from the id table, and slot 0 goes straight to the superclass as its first view instead of
 * into a field here. The flag methods only track whether a rebind is pending.
 */
package com.cymeno.fitway.customer.binding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.ViewDataBinding;

import com.cymeno.fitway.mycfitness.R;

public class HeartRateCalorieBindingImpl extends CardInfoBinding {

    private static final ViewDataBinding.IncludedLayouts includedLayouts;
    private static final SparseIntArray viewsWithIds;

    /**
     * Non-zero from the start, so a rebind counts as pending before invalidateAll runs.
     */
    private long dirtyFlags = -1L;

    static {
        includedLayouts = null;
        viewsWithIds = new SparseIntArray();
        viewsWithIds.put(R.id.heartRateCard, 1);
        viewsWithIds.put(R.id.heartRate, 2);
        viewsWithIds.put(R.id.calorieCard, 3);
        viewsWithIds.put(R.id.calories, 4);
        viewsWithIds.put(R.id.setting, 5);
    }

    public HeartRateCalorieBindingImpl(androidx.databinding.DataBindingComponent bindings, View root) {
        // Six entries: the root at slot 0 plus slots 1 to 5 from the table.
        this(bindings, root, ViewDataBinding.mapBindings(bindings, root, 6, includedLayouts, viewsWithIds));
    }

    private HeartRateCalorieBindingImpl(androidx.databinding.DataBindingComponent bindings, View root, Object[] boundViews) {
        // Slot 0 is the root view, cast to ConstraintLayout. The remaining casts follow the
        // superclass's parameter order, so slot 3 (R.id.calorieCard) comes before slot 1
        // (R.id.heartRateCard).
        super(bindings, root, 0
                , (androidx.constraintlayout.widget.ConstraintLayout) boundViews[0]
                , (android.widget.LinearLayout) boundViews[3]
                , (android.widget.TextView) boundViews[4]
                , (android.widget.TextView) boundViews[2]
                , (android.widget.LinearLayout) boundViews[1]
                , (android.widget.ImageView) boundViews[5]
        );
        // cardLayout is inherited from CardInfoBinding, since no field of that name is declared
        // here. Its tag is cleared before setRootTag ties this binding to root.
        this.cardLayout.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            dirtyFlags = 1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized (this) {
            dirtyFlags = 0L;
        }
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        return false;
    }
}
