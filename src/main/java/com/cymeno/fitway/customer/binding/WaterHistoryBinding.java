/*
 * Binds the water history layout into the typed fields of `SleepActivityBinding`. These are a
 * collapsing app bar, a swipe-to-refresh list, a retry button and the views for no data or no
 * connection. `mapBindings` fills a 14-slot array using the id table. The private constructor
 * casts each slot in the superclass's parameter order. `rootLayout` keeps the `CoordinatorLayout`
 * root, and the dirty flag tracks one empty binding pass.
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
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import br.com.simplepass.loading_button_lib.customViews.CircularProgressButton;

import com.cymeno.fitway.mycfitness.R;
import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.CollapsingToolbarLayout;

public class WaterHistoryBinding extends SleepActivityBinding {

    private static final ViewDataBinding.IncludedLayouts includes = null;
    /**
     * Thirteen ids in slots 1 to 13, with slot 0 for the root.
     */
    private static final SparseIntArray viewIds;

    /**
     * -1 keeps the binding pending until the first `executeBindings`.
     */
    private long dirtyFlags = -1L;
    /**
     * The root view from slot 0, kept here because it is not passed to the superclass.
     */
    private final CoordinatorLayout rootLayout;

    static {
        // The list id here is `R.id.sleep_history_recycler_view`, and it feeds the `RecyclerView`
        // argument via slot 12.
        viewIds = new SparseIntArray();
        viewIds.put(R.id.app_bar_layout, 1);
        viewIds.put(R.id.collapsing_toolbar, 2);
        viewIds.put(R.id.header, 3);
        viewIds.put(R.id.toolbar, 4);
        viewIds.put(R.id.toolbar_content, 5);
        viewIds.put(R.id.name_toolbar, 6);
        viewIds.put(R.id.nested_Scroll_view, 7);
        viewIds.put(R.id.swipe_refresh_water_history, 8);
        viewIds.put(R.id.water_history_internet_not_connected, 9);
        viewIds.put(R.id.water_history_no_data_to_show, 10);
        viewIds.put(R.id.water_history_no_internet_connection, 11);
        viewIds.put(R.id.sleep_history_recycler_view, 12);
        viewIds.put(R.id.try_to_fetch_water_history, 13);
    }

    public WaterHistoryBinding(DataBindingComponent bindingComponent, View root) {
        // 14 is the 13 mapped ids plus the root.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 14, includes, viewIds));
    }

    @Override
    protected void executeBindings() {
        synchronized (this) {
            // There is nothing to evaluate, so only the flag is reset.
            dirtyFlags = 0L;
        }
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (dirtyFlags != 0L) {
                return true;
            }
        }
        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Set to 1, then `requestRebind` schedules the pass that clears it.
            dirtyFlags = 1L;
        }
        requestRebind();
    }

    private WaterHistoryBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Arguments follow the superclass's order, not slot order. For example the name text from
        // slot 6 comes fourth, before the scroll view in slot 7.
        super(bindingComponent, root, 0
                , (AppBarLayout) bindings[1]
                , (CollapsingToolbarLayout) bindings[2]
                , (ConstraintLayout) bindings[3]
                , (TextView) bindings[6]
                , (NestedScrollView) bindings[7]
                , (RecyclerView) bindings[12]
                , (SwipeRefreshLayout) bindings[8]
                , (Toolbar) bindings[4]
                , (ConstraintLayout) bindings[5]
                , (CircularProgressButton) bindings[13]
                , (TextView) bindings[9]
                , (TextView) bindings[10]
                , (Group) bindings[11]
        );
        // Keeps the root, clears its tag, attaches this binding to it, and requests the first
        // pass.
        this.rootLayout = (CoordinatorLayout) bindings[0];
        this.rootLayout.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Returns false because no observable data is bound.
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // The layout has no variables, so every id is refused.
        return false;
    }
}
