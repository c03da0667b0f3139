/*
 * Binds a weight-history screen under a CoordinatorLayout root. The screen has an app bar with a
 * collapsing toolbar and a line chart header, and a swipe-refresh nested scroll view with a
 * comparison block and a sliding-menu RecyclerView. It also has views whose ids name missing
 * connection and missing data, and weight-recording actions. mapBindings fills a twenty-six-slot
 * array with the root in slot 0 and twenty-five id-mapped views in slots 1 to 25. The private
 * constructor casts each slot and passes them to FragmentWeightHistoryBinding. The binding
 * declares no variables and observes no fields, so its dirty flag only tracks whether a rebind is
 * pending.
 */
package com.cymeno.fitway.customer.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.constraintlayout.widget.Guideline;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.core.widget.NestedScrollView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import br.com.simplepass.loading_button_lib.customViews.CircularProgressButton;

import com.cymeno.fitway.customer.utils.ui.simrv.SlidingItemMenuRecyclerView;
import com.cymeno.fitway.mycfitness.R;
import com.github.mikephil.charting.charts.LineChart;
import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.CollapsingToolbarLayout;

public class WeightHistoryBinding extends FragmentWeightHistoryBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts INCLUDES = null;
    @Nullable
    private static final SparseIntArray VIEW_ID_MAP;
    static {
        // Each slot here fixes a cast below. For example, chart1 sits in slot 4 and is cast to
        // LineChart, and half_horizontal sits in slot 11 and is cast to Guideline. Moving an id to
        // another slot makes that cast fail at runtime.
        VIEW_ID_MAP = new SparseIntArray();
        VIEW_ID_MAP.put(R.id.app_bar_layout, 1);
        VIEW_ID_MAP.put(R.id.collapsing_toolbar, 2);
        VIEW_ID_MAP.put(R.id.header, 3);
        VIEW_ID_MAP.put(R.id.chart1, 4);
        VIEW_ID_MAP.put(R.id.toolbar, 5);
        VIEW_ID_MAP.put(R.id.toolbar_content, 6);
        VIEW_ID_MAP.put(R.id.name_toolbar, 7);
        VIEW_ID_MAP.put(R.id.nested_Scroll_view, 8);
        VIEW_ID_MAP.put(R.id.swipe_refresh_weight_history, 9);
        VIEW_ID_MAP.put(R.id.weight_comparision, 10);
        VIEW_ID_MAP.put(R.id.half_horizontal, 11);
        VIEW_ID_MAP.put(R.id.compare_text, 12);
        VIEW_ID_MAP.put(R.id.compared_date, 13);
        VIEW_ID_MAP.put(R.id.weight_difference, 14);
        VIEW_ID_MAP.put(R.id.weight_unit, 15);
        VIEW_ID_MAP.put(R.id.body_fat_difference, 16);
        VIEW_ID_MAP.put(R.id.body_fat_unit, 17);
        VIEW_ID_MAP.put(R.id.weight_history_recycler_view, 18);
        VIEW_ID_MAP.put(R.id.mindfulness_internet_not_connected, 19);
        VIEW_ID_MAP.put(R.id.refresh_mindfulness, 20);
        VIEW_ID_MAP.put(R.id.no_internet_connection, 21);
        VIEW_ID_MAP.put(R.id.mindfulness_no_data_to_show, 22);
        VIEW_ID_MAP.put(R.id.primary_action, 23);
        VIEW_ID_MAP.put(R.id.record_weight, 24);
        VIEW_ID_MAP.put(R.id.manual_weight, 25);
    }
    private long dirtyFlags;
    // views
    @NonNull
    private final CoordinatorLayout rootLayout2;
    public WeightHistoryBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // The size 26 is one more than the highest slot, 25, which leaves slot 0 free for the
        // root.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 26, INCLUDES, VIEW_ID_MAP));
    }
    private WeightHistoryBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Arguments follow the super constructor's parameter order, not slot order: slot 1 goes
        // first, then 16 and 17, then 4. Eleven of the slots are cast to TextView, so swapping two
        // of them compiles but binds the wrong views.
        super(bindingComponent, root, 0
                , (AppBarLayout) bindings[1]
                , (TextView) bindings[16]
                , (TextView) bindings[17]
                , (LineChart) bindings[4]
                , (CollapsingToolbarLayout) bindings[2]
                , (TextView) bindings[12]
                , (TextView) bindings[13]
                , (Guideline) bindings[11]
                , (ConstraintLayout) bindings[3]
                , (TextView) bindings[25]
                , (TextView) bindings[19]
                , (TextView) bindings[22]
                , (TextView) bindings[7]
                , (NestedScrollView) bindings[8]
                , (Group) bindings[21]
                , (LinearLayout) bindings[23]
                , (TextView) bindings[24]
                , (CircularProgressButton) bindings[20]
                , (SwipeRefreshLayout) bindings[9]
                , (Toolbar) bindings[5]
                , (ConstraintLayout) bindings[6]
                , (ConstraintLayout) bindings[10]
                , (TextView) bindings[14]
                , (SlidingItemMenuRecyclerView) bindings[18]
                , (TextView) bindings[15]
                );
        // The all-ones mask lasts only until invalidateAll sets it to 0x1 below.
        this.dirtyFlags = 0xffffffffffffffffL;
        this.rootLayout2 = (CoordinatorLayout) bindings[0];
        // The tag that mapBindings relied on is cleared, and setRootTag then marks the root with
        // this binding.
        this.rootLayout2.setTag(null);
        setRootTag(root);
        invalidateAll();
    }
    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }
    @Override
    public void invalidateAll() {
        synchronized(this) {
            // Sets bit 0x1 and asks ViewDataBinding to schedule executeBindings, which only clears
            // the flag.
            dirtyFlags = 0x1L;
        }
        requestRebind();
    }
    @Override
    protected void executeBindings() {
        synchronized(this) {
                dirtyFlags = 0x0L;
        }
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No fields are observed, so every change notification is reported as unhandled.
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // The layout declares no variables, so every id is rejected with false.
        return false;
    }
}
