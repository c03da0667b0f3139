/*
 * Binds the heart-rate zones layout to the view fields declared by its superclass, with no data
 * variables or expressions. The public constructor has mapBindings gather 28 views: the root plus
 * 27 id-mapped views. The private constructor casts each slot and passes it up in the superclass's
 * parameter order. Rebinding is reduced to a single dirty flag: set by invalidateAll, read by
 * hasPendingBindings and cleared by executeBindings.
 */
package com.cymeno.fitway.customer.binding;

import android.view.View;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.cymeno.fitway.mycfitness.R;

public class HeartRateZonesBindingImpl extends ProfileFormBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;

    /**
     * Slot numbers 1 to 27 follow the order of the ids listed here, and slot 0 is the root. A view
     * whose id is added must get the next free number, and the 28 passed to mapBindings must grow
     * with it, or the array will be too short for the new slot.
     */
    private static final android.util.SparseIntArray sViewsWithIds = new android.util.SparseIntArray();
    static {
        sViewsWithIds.put(R.id.header, 1);
        sViewsWithIds.put(R.id.close_activity, 2);
        sViewsWithIds.put(R.id.body, 3);
        sViewsWithIds.put(R.id.heart_rate_indicator, 4);
        sViewsWithIds.put(R.id.hr_warm_up_dash, 5);
        sViewsWithIds.put(R.id.hr_warm_up_value, 6);
        sViewsWithIds.put(R.id.hr_warm_up_text, 7);
        sViewsWithIds.put(R.id.hr_fat_burn_dash, 8);
        sViewsWithIds.put(R.id.hr_fat_burn_value, 9);
        sViewsWithIds.put(R.id.hr_fat_burn_text, 10);
        sViewsWithIds.put(R.id.hr_cardio_dash, 11);
        sViewsWithIds.put(R.id.hr_cardio_value, 12);
        sViewsWithIds.put(R.id.hr_cardio_text, 13);
        sViewsWithIds.put(R.id.hr_peak_dash, 14);
        sViewsWithIds.put(R.id.hr_peak_value, 15);
        sViewsWithIds.put(R.id.hr_peak_text, 16);
        sViewsWithIds.put(R.id.max_heart_rate_switch, 17);
        sViewsWithIds.put(R.id.max_heart_rate_layout, 18);
        sViewsWithIds.put(R.id.max_heart_rate, 19);
        sViewsWithIds.put(R.id.custom_zone_switch, 20);
        sViewsWithIds.put(R.id.custom_zone_layout, 21);
        sViewsWithIds.put(R.id.max_custom_heart_rate, 22);
        sViewsWithIds.put(R.id.peak_zone, 23);
        sViewsWithIds.put(R.id.cardio_zone, 24);
        sViewsWithIds.put(R.id.fat_burn_zone, 25);
        sViewsWithIds.put(R.id.warm_up_zone, 26);
        sViewsWithIds.put(R.id.save_zone, 27);
    }


    /**
     * Starts with every bit set so hasPendingBindings reports true until the first executeBindings
     * runs. Only the values 0 and 1 are assigned after that.
     */
    private long mDirtyFlags = -1L;

    private final androidx.constraintlayout.widget.ConstraintLayout mRoot;

    public HeartRateZonesBindingImpl(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 28, sIncludes, sViewsWithIds));
    }

    @Override
    protected void executeBindings() {
        synchronized (this) {
            mDirtyFlags = 0;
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

    /**
     * The casts jump around, for example slot 3 first, then 24, then 2, because they follow the
     * superclass constructor's parameters. Each cast must match the real view class in the layout,
     * or construction fails with a ClassCastException.
     */
    private HeartRateZonesBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
                , (android.widget.LinearLayout) bindings[3]
                , (android.widget.EditText) bindings[24]
                , (android.widget.ImageView) bindings[2]
                , (android.widget.LinearLayout) bindings[21]
                , (android.widget.Switch) bindings[20]
                , (android.widget.EditText) bindings[25]
                , (android.widget.LinearLayout) bindings[1]
                , (android.view.View) bindings[4]
                , (android.view.View) bindings[11]
                , (android.widget.TextView) bindings[13]
                , (android.widget.TextView) bindings[12]
                , (android.view.View) bindings[8]
                , (android.widget.TextView) bindings[10]
                , (android.widget.TextView) bindings[9]
                , (android.view.View) bindings[14]
                , (android.widget.TextView) bindings[16]
                , (android.widget.TextView) bindings[15]
                , (android.view.View) bindings[5]
                , (android.widget.TextView) bindings[7]
                , (android.widget.TextView) bindings[6]
                , (android.widget.EditText) bindings[22]
                , (android.widget.EditText) bindings[19]
                , (android.widget.LinearLayout) bindings[18]
                , (android.widget.Switch) bindings[17]
                , (android.widget.EditText) bindings[23]
                , (com.google.android.material.button.MaterialButton) bindings[27]
                , (android.widget.EditText) bindings[26]
        );
        this.mRoot = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.mRoot.setTag(null);
        // The root is a ConstraintLayout; its layout tag is cleared and this binding is attached
        // to the root view. invalidateAll then requests the first rebind.
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        return false;
    }
}
