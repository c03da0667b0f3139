/*
 * Binds a device-list layout whose root is a ScrollView and passes 21 inner views to the
 * ListScreenBinding2 parent. The public constructor calls mapBindings on the inflated tree, which
 * fills a 22-slot array: slot 0 is the root and slots 1 to 21 follow the id table below. The
 * private constructor casts each slot and hands it to the parent. The layout has no variables or
 * observed fields, so the dirty-flag cycle only records that a bind was requested and clears that
 * record when the bind runs.
 */
package com.cymeno.fitway.customer.binding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.cymeno.fitway.mycfitness.R;

public class DeviceListBindingImpl extends ListScreenBinding2  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // Maps each layout id to its slot in the bindings array. The numbers must stay unique and
        // within 1 to 21, because slot 0 holds the root and the array has only 22 slots.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.parent, 1);
        sViewsWithIds.put(R.id.toolbar, 2);
        sViewsWithIds.put(R.id.nested_parent, 3);
        sViewsWithIds.put(R.id.treadmill_text, 4);
        sViewsWithIds.put(R.id.treadmill_devices, 5);
        sViewsWithIds.put(R.id.treadmill, 6);
        sViewsWithIds.put(R.id.weight_scale_text, 7);
        sViewsWithIds.put(R.id.weight_scale_devices, 8);
        sViewsWithIds.put(R.id.weight_scale, 9);
        sViewsWithIds.put(R.id.arm_band_text, 10);
        sViewsWithIds.put(R.id.arm_band_devices, 11);
        sViewsWithIds.put(R.id.arm_device_icon, 12);
        sViewsWithIds.put(R.id.arm_device_name, 13);
        sViewsWithIds.put(R.id.arm_moreOptions, 14);
        sViewsWithIds.put(R.id.arm_band, 15);
        sViewsWithIds.put(R.id.fitness_band_text, 16);
        sViewsWithIds.put(R.id.fitness_band_devices, 17);
        sViewsWithIds.put(R.id.device_icon, 18);
        sViewsWithIds.put(R.id.device_name, 19);
        sViewsWithIds.put(R.id.moreOptions, 20);
        sViewsWithIds.put(R.id.fitness_band, 21);
    }
    // views
    @NonNull
    private final android.widget.ScrollView mboundView0;

    public DeviceListBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // The 22 is the array length: the root plus the 21 ids above. sIncludes is null because
        // this layout has no included bindings to map.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 22, sIncludes, sViewsWithIds));
    }
    private DeviceListBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slots are passed in the order the parent constructor expects, not in slot order. For
        // example, slot 15 (arm_band) goes first as a Group and slot 11 (arm_band_devices) second
        // as a LinearLayout. If a view in the layout changes type, its cast here fails with
        // ClassCastException when the binding is created.
        super(bindingComponent, root, 0
            , (androidx.constraintlayout.widget.Group) bindings[15]
            , (android.widget.LinearLayout) bindings[11]
            , (android.widget.TextView) bindings[10]
            , (android.widget.ImageView) bindings[12]
            , (android.widget.TextView) bindings[13]
            , (android.widget.ImageView) bindings[14]
            , (android.widget.ImageView) bindings[18]
            , (android.widget.TextView) bindings[19]
            , (androidx.constraintlayout.widget.Group) bindings[21]
            , (android.widget.LinearLayout) bindings[17]
            , (android.widget.TextView) bindings[16]
            , (android.widget.ImageView) bindings[20]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[3]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[1]
            , (androidx.appcompat.widget.Toolbar) bindings[2]
            , (androidx.constraintlayout.widget.Group) bindings[6]
            , (androidx.recyclerview.widget.RecyclerView) bindings[5]
            , (android.widget.TextView) bindings[4]
            , (androidx.constraintlayout.widget.Group) bindings[9]
            , (androidx.recyclerview.widget.RecyclerView) bindings[8]
            , (android.widget.TextView) bindings[7]
            );
        // Slot 0 is the root view itself, so it is kept in a private field rather than passed to
        // the parent.
        this.mboundView0 = (android.widget.ScrollView) bindings[0];
        // Clears the tag left on the root by the layout. setRootTag then records this binding on
        // the root view instead.
        this.mboundView0.setTag(null);
        setRootTag(root);
        // Replaces the all-ones starting value of mDirtyFlags with 0x1 and schedules the first
        // bind. hasPendingBindings reports true until executeBindings runs.
        invalidateAll();
    }

    /**
     * There is one dirty bit, 0x1, because the layout has no variables. It is set under the object
     * lock, and requestRebind then asks ViewDataBinding to schedule executeBindings.
     */
    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    /**
     * Reads the flags under the same lock that invalidateAll and executeBindings take, so a flag
     * set on another thread is seen.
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
     * The layout declares no variables, so every id is rejected and the method returns false.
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
     * No observed fields are registered (the parent was given a count of 0), so no change ever
     * requests a rebind.
     */
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }



    /**
     * There are no expressions to evaluate, so the method only clears the flags. After it runs,
     * hasPendingBindings returns false until the next invalidateAll.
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
