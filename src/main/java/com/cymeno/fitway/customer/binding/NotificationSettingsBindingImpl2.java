/*
 * Connects a settings layout rooted in a LinearLayout to ActivitySettingsBinding's toolbar, back
 * button, Switch and test Button. mapBindings fills five slots, with the root at 0 and the four
 * ids from sViewsWithIds at 1 to 4. The private constructor casts each slot. Like the other
 * bindings, it tracks only mDirtyFlags: invalidateAll sets it, executeBindings clears it and
 * hasPendingBindings reads it under the instance lock.
 */
package com.cymeno.fitway.customer.binding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.cymeno.fitway.mycfitness.R;

public class NotificationSettingsBindingImpl2 extends ActivitySettingsBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.toolbar, 1);
        sViewsWithIds.put(R.id.back, 2);
        // R.id.notificationSwitch at slot 3 is cast to android.widget.Switch. Any other view type
        // in the layout would make construction throw.
        sViewsWithIds.put(R.id.notificationSwitch, 3);
        sViewsWithIds.put(R.id.testNotification, 4);
    }
    // views
    @NonNull
    private final android.widget.LinearLayout rootLayout;
    // pending-binding flags; all bits set until the first invalidateAll()
    private long mDirtyFlags = 0xffffffffffffffffL;
    
    public NotificationSettingsBindingImpl2(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Five slots: the root plus four ids.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }
    @Override
    protected void executeBindings() {
        synchronized(this) {
            this.mDirtyFlags = 0;
        }
    }
    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (this.mDirtyFlags != 0) {
                // True from construction until the first executeBindings, because invalidateAll
                // leaves the flag at 1.
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;

        return variableSet;
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            this.mDirtyFlags = 0x1L;
        }
        // Scheduling happens outside the lock. The flag change is already visible to
        // hasPendingBindings at that point.
        requestRebind();
    }
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }
    private NotificationSettingsBindingImpl2(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root, @Nullable java.lang.Object[] bindings) {
        // 0 observable fields are declared, consistent with onFieldChange always returning false.
        super(bindingComponent, root, 0
            , (android.widget.ImageView) bindings[2]
            , (android.widget.Switch) bindings[3]
            , (android.widget.Button) bindings[4]
            , (androidx.appcompat.widget.Toolbar) bindings[1]
            );
        this.rootLayout = (android.widget.LinearLayout) bindings[0];
        this.rootLayout.setTag(null);
        setRootTag(root);
        // Runs last so the requested pass sees a fully built binding.
        invalidateAll();
    }
}
