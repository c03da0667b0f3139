/*
 * Binds the water history layout's views to AbstractCollapsingBinding fields. These are a
 * collapsing app bar with header and toolbar content, a bottom-sheet view, a refresh container
 * with a recycler list, no-data and no-connection views, and a retry button. The public
 * constructor maps fourteen ids plus the root CoordinatorLayout into fifteen slots. The private
 * constructor casts them in superclass order. The binding pass only clears mDirtyFlags, as nothing
 * is bound.
 */
package com.cymeno.fitway.customer.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.core.widget.NestedScrollView;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import br.com.simplepass.loading_button_lib.customViews.CircularProgressButton;

import com.cymeno.fitway.mycfitness.R;
import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.CollapsingToolbarLayout;

public class WaterHistoryBindingImpl extends AbstractCollapsingBinding  {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Slot 0 is the root, and slots 1 to 14 follow the ids below. Moving an id requires changing
     * the matching bindings[] cast.
     */
    private static final SparseIntArray sViewsWithIds;
    private final CoordinatorLayout mRootLayout;
    private long mDirtyFlags;

    static {
        sViewsWithIds = new SparseIntArray();
        // The bottom sheet sits in slot 1 and is later cast only to View, so no narrower type is
        // assumed for it.
        sViewsWithIds.put(R.id.bottom_sheet_water, 1);
        sViewsWithIds.put(R.id.app_bar_layout, 2);
        sViewsWithIds.put(R.id.collapsing_toolbar, 3);
        sViewsWithIds.put(R.id.header, 4);
        sViewsWithIds.put(R.id.toolbar, 5);
        sViewsWithIds.put(R.id.toolbar_content, 6);
        sViewsWithIds.put(R.id.name_toolbar, 7);
        sViewsWithIds.put(R.id.nested_Scroll_view, 8);
        sViewsWithIds.put(R.id.swipe_refresh_water_history, 9);
        sViewsWithIds.put(R.id.water_history_internet_not_connected, 10);
        sViewsWithIds.put(R.id.water_history_no_data_to_show, 11);
        // This slot holds a ConstraintLayout Group, which controls the visibility of the views it
        // references rather than being drawn itself.
        sViewsWithIds.put(R.id.water_history_no_internet_connection, 12);
        sViewsWithIds.put(R.id.water_history_recycler_view, 13);
        sViewsWithIds.put(R.id.try_to_fetch_water_history, 14);
    }

    public WaterHistoryBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root) {
        // 15 slots cover indexes 0 through 14. Slot 14 holds try_to_fetch_water_history.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 15, sIncludes, sViewsWithIds));
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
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
        synchronized (this) {
            // True while any bit is set, from the constructor's -1 or from invalidateAll's 1.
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
    

    private WaterHistoryBindingImpl(
            androidx.databinding.DataBindingComponent bindingComponent,
            View root,
            Object[] bindings
    ) {
        // The superclass order decides the arguments. The app bar from slot 2 comes first, and the
        // CircularProgressButton from slot 14 appears ninth, before the two TextViews from slots
        // 10 and 11.
        super(bindingComponent, root, 0, (AppBarLayout) bindings[2], (View) bindings[1], (CollapsingToolbarLayout) bindings[3], (ConstraintLayout) bindings[4], (TextView) bindings[7], (NestedScrollView) bindings[8], (SwipeRefreshLayout) bindings[9], (Toolbar) bindings[5], (ConstraintLayout) bindings[6], (CircularProgressButton) bindings[14], (TextView) bindings[10], (TextView) bindings[11], (Group) bindings[12], (RecyclerView) bindings[13]);
        
        this.mDirtyFlags = -1;
        this.mRootLayout = (CoordinatorLayout) bindings[0];
        this.mRootLayout.setTag(null);
        setRootTag(root);
        // Called after setRootTag so the scheduled pass runs for a binding already linked to its
        // root view.
        invalidateAll();
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // Always false, so no variable id is reported as handled.
        return false;
    }
}
