/*
 * Exposes the notifications screen's collapsing app bar, toolbar, scroll view, pull-to-refresh
 * container, swipe-menu list, empty-state text and loading bar as AbstractSwipeListBinding fields.
 * The public constructor gathers eight views with ids and the root CoordinatorLayout into nine
 * slots. The private constructor casts them, tags the root and schedules a pass. With no variables
 * bound, that pass only clears mDirtyFlags.
 */
package com.cymeno.fitway.customer.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.core.widget.NestedScrollView;
import androidx.databinding.ViewDataBinding;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.cymeno.fitway.customer.utils.ui.simrv.SlidingItemMenuRecyclerView;
import com.cymeno.fitway.mycfitness.R;
import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.CollapsingToolbarLayout;

public class NotificationsBindingImpl extends AbstractSwipeListBinding  {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Slots 1 to 8 follow the layout ids listed below, and slot 0 is the root CoordinatorLayout.
     */
    private static final SparseIntArray sViewsWithIds;
    private final CoordinatorLayout mRootLayout;
    private long mDirtyFlags;

    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.app_bar_layout, 1);
        sViewsWithIds.put(R.id.collapsing_toolbar, 2);
        sViewsWithIds.put(R.id.toolbar, 3);
        sViewsWithIds.put(R.id.nested_Scroll_view, 4);
        sViewsWithIds.put(R.id.notification_refresh, 5);
        sViewsWithIds.put(R.id.notification_recycler_view, 6);
        sViewsWithIds.put(R.id.no_notification_found, 7);
        sViewsWithIds.put(R.id.notifications_loading, 8);
    }

    public NotificationsBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root) {
        // 9 is the slot count. It must grow if another id is added to the map.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 9, sIncludes, sViewsWithIds));
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable field is registered, so false is always returned and no rebind is
        // triggered from here.
        return false;
    }
    
    // Nothing to bind; just clear the dirty flags.
    @Override
    protected void executeBindings() {
        synchronized (this) {
            this.mDirtyFlags = 0;
        }
    }
    
    @Override
    public boolean hasPendingBindings() {
        // Locks on this like the writers do, so the flag cannot be seen half-written.
        synchronized (this) {
            if (this.mDirtyFlags != 0) return true;
            
            return false;
        }
    }
    
    // Mark all bindings dirty and request a rebind.
    @Override
    public void invalidateAll() {
        synchronized (this) {
            this.mDirtyFlags = 1;
        }
        requestRebind();
    }

    private NotificationsBindingImpl(
            androidx.databinding.DataBindingComponent bindingComponent,
            View root,
            Object[] bindings
    ) {
        // The arguments are reordered to the superclass parameters. For example, the
        // no-notification TextView from slot 7 comes before the recycler view from slot 6.
        super(bindingComponent, root, 0, (AppBarLayout) bindings[1], (CollapsingToolbarLayout) bindings[2], (NestedScrollView) bindings[4], (TextView) bindings[7], (SlidingItemMenuRecyclerView) bindings[6], (SwipeRefreshLayout) bindings[5], (ProgressBar) bindings[8], (Toolbar) bindings[3]);
        
        this.mDirtyFlags = -1;
        this.mRootLayout = (CoordinatorLayout) bindings[0];
        this.mRootLayout.setTag(null);
        setRootTag(root);
        // invalidateAll sets the flag to 1 and asks for a rebind. The constructor therefore leaves
        // exactly one empty pass pending.
        invalidateAll();
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // Returns true for any variableId although nothing is kept.
        return true;
    }
}
