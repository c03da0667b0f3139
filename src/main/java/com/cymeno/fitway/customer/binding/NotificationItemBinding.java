/*
 * Binds a notification item layout with a LinearLayout root, an image, a title, a description, an
 * extra image, an underline view and nested FrameLayouts for swiping and a delete view.
 * mapBindings fills nine slots, the root plus eight mapped ids, which the private constructor
 * hands to AbstractNotificationCardBinding. No observable fields exist, so the dirty flag only
 * marks whether an empty binding pass is pending.
 */
package com.cymeno.fitway.customer.binding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.cymeno.fitway.mycfitness.R;

public class NotificationItemBinding extends AbstractNotificationCardBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Maps ids to slots 1 to 8, with slot 0 reserved for the root. Adding a view needs slot 9 and
     * a count of 10 in the mapBindings call.
     */
    @Nullable
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    static {
        sViewsWithIds.put(R.id.notification_image, 1);
        sViewsWithIds.put(R.id.notification_title, 2);
        sViewsWithIds.put(R.id.notification_description, 3);
        sViewsWithIds.put(R.id.extra_image, 4);
        sViewsWithIds.put(R.id.under_line, 5);
        sViewsWithIds.put(R.id.parent_Swipe, 6);
        sViewsWithIds.put(R.id.child_swipe, 7);
        sViewsWithIds.put(R.id.notification_delete_view, 8);
    }

    /**
     * Starts at -1, so work is pending before the first pass. invalidateAll sets it to 1, and
     * executeBindings resets it to 0.
     */
    private long mDirtyFlags = -1;

    public NotificationItemBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        // 9 covers the root and the eight ids in sViewsWithIds.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 9, sIncludes, sViewsWithIds));
    }
    private NotificationItemBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The order follows the superclass constructor. The root, bindings[0], is the seventh
        // argument, and its tag is then cleared through the inherited actionsLayout field.
        super(bindingComponent, root, 0
            , (android.widget.FrameLayout) bindings[7]
            , (android.widget.ImageView) bindings[4]
            , (android.widget.TextView) bindings[8]
            , (android.widget.TextView) bindings[3]
            , (android.widget.ImageView) bindings[1]
            , (android.widget.TextView) bindings[2]
            , (android.widget.LinearLayout) bindings[0]
            , (android.widget.FrameLayout) bindings[6]
            , (android.view.View) bindings[5]
        );
        // The superclass stores bindings[0] in actionsLayout. If that argument is reordered, the
        // tag is cleared on the wrong view.
        this.actionsLayout.setTag(null);
        // Associates this binding with root so it can be retrieved from the view. This runs after
        // the tag on bindings[0] is cleared.
        setRootTag(root);
        // Must follow all field assignments because it marks the binding dirty and schedules a
        // pass.
        invalidateAll();
    }
    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // The flag is read under the same lock used to write it.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            mDirtyFlags = 0x1L;
        }
        // Runs outside the lock and only schedules the next binding pass.
        requestRebind();
    }
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // The local field count is 0, so no observed object can trigger this.
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized (this) {
                // No expressions are bound, so clearing the flags is the whole pass.
                mDirtyFlags = 0x0L;
        }
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        return true;
    }
}
