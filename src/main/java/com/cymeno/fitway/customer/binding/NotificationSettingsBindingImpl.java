/*
 * Binds a notification settings layout: a LinearLayout root holding a toolbar and nine Switch
 * views, which are passed to the SettingsSwitchesBinding parent. mapBindings fills an 11-slot
 * array from the id table, and the private constructor casts the slots and hands them up. No
 * variables or observed fields exist, so the binding cycle is a single dirty bit that
 * invalidateAll sets and executeBindings clears.
 */
package com.cymeno.fitway.customer.binding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.cymeno.fitway.mycfitness.R;

public class NotificationSettingsBindingImpl extends SettingsSwitchesBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // Slot 1 is the toolbar and slots 2 to 10 are the switches. Ids must map to distinct slots
        // below 11, because slot 0 is reserved for the root.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.toolbar, 1);
        sViewsWithIds.put(R.id.facebook, 2);
        sViewsWithIds.put(R.id.wechat, 3);
        sViewsWithIds.put(R.id.mail, 4);
        sViewsWithIds.put(R.id.miss_call, 5);
        sViewsWithIds.put(R.id.skype, 6);
        sViewsWithIds.put(R.id.qq, 7);
        sViewsWithIds.put(R.id.short_msg, 8);
        sViewsWithIds.put(R.id.whatsapp, 9);
        sViewsWithIds.put(R.id.opthers, 10);
    }
    // views
    @NonNull
    private final android.widget.LinearLayout mboundView0;

    public NotificationSettingsBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // The 11 counts the root plus the ten mapped ids, and sIncludes is null because there are
        // no included layouts.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 11, sIncludes, sViewsWithIds));
    }
    private NotificationSettingsBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Arguments follow the parent's parameter order, not slot order. For example, slot 10
        // (opthers) goes fourth and the Toolbar from slot 1 goes eighth. A view in the layout that
        // is not a Switch where one is cast here fails with ClassCastException at construction.
        super(bindingComponent, root, 0
            , (android.widget.Switch) bindings[2]
            , (android.widget.Switch) bindings[4]
            , (android.widget.Switch) bindings[5]
            , (android.widget.Switch) bindings[10]
            , (android.widget.Switch) bindings[7]
            , (android.widget.Switch) bindings[8]
            , (android.widget.Switch) bindings[6]
            , (androidx.appcompat.widget.Toolbar) bindings[1]
            , (android.widget.Switch) bindings[3]
            , (android.widget.Switch) bindings[9]
            );
        // Keeps the LinearLayout root from slot 0, clears its layout tag, and lets setRootTag tie
        // this binding to the root. invalidateAll then schedules the first, empty bind.
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    /**
     * Sets the only dirty bit under the lock and asks ViewDataBinding to schedule executeBindings.
     */
    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    /**
     * Returns true while any dirty bit is set. The flags start as all ones and become 0x1 once the
     * constructor calls invalidateAll.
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
     * With no variables in the layout, every id is refused and the method returns false.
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
     * The parent was given 0 observed fields, so there is nothing to watch and no change requests
     * a rebind.
     */
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }



    /**
     * Clears the flags without touching any view, since the layout has no expressions to apply.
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
