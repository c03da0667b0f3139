/*
 * Binds a detail screen with a LinearLayout root, holding images, many text views, two LineCharts,
 * a loading ProgressBar, a Toolbar and several row containers. The public constructor has
 * mapBindings fill a 29-slot array. The private constructor hands slots 1 to 28 to the superclass
 * in order and keeps slot 0 as the root. Nothing is bound by expression and no fields are
 * observed, so the only state is the dirty flag. The constructor and invalidateAll set it,
 * executeBindings clears it, and hasPendingBindings reports it.
 */
package com.cymeno.fitway.customer.binding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.cymeno.fitway.mycfitness.R;

/**
 * Expression-free binding of the activity_workout_details layout; views are looked up by id only.
 */
public class HeartRateStatsBindingImpl extends ChartDashboardBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds;

    static {
        // Each number is the view's slot and must match the cast at the same position in the super
        // call. For example, chart and chart2 are slots 11 and 12, both cast to LineChart;
        // loading_bar at 24 is cast to ProgressBar; toolbar at 27 is cast to Toolbar. Changing a
        // number here without changing the matching cast would hand a view of the wrong type to
        // the superclass.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.left_image, 1);
        sViewsWithIds.put(R.id.right_image, 2);
        sViewsWithIds.put(R.id.center_image, 3);
        sViewsWithIds.put(R.id.title_text, 4);
        sViewsWithIds.put(R.id.subtitle_text, 5);
        sViewsWithIds.put(R.id.value_text, 6);
        sViewsWithIds.put(R.id.unit_text, 7);
        sViewsWithIds.put(R.id.label_text, 8);
        sViewsWithIds.put(R.id.summary_text, 9);
        sViewsWithIds.put(R.id.first_row, 10);
        sViewsWithIds.put(R.id.chart, 11);
        sViewsWithIds.put(R.id.chart2, 12);
        sViewsWithIds.put(R.id.chart_title, 13);
        sViewsWithIds.put(R.id.chart_layout, 14);
        sViewsWithIds.put(R.id.chart_note, 15);
        sViewsWithIds.put(R.id.info_image, 16);
        sViewsWithIds.put(R.id.start_text, 17);
        sViewsWithIds.put(R.id.end_text, 18);
        sViewsWithIds.put(R.id.range_text, 19);
        sViewsWithIds.put(R.id.second_row, 20);
        sViewsWithIds.put(R.id.average_text, 21);
        sViewsWithIds.put(R.id.third_row, 22);
        sViewsWithIds.put(R.id.min_text, 23);
        sViewsWithIds.put(R.id.loading_bar, 24);
        sViewsWithIds.put(R.id.fourth_row, 25);
        sViewsWithIds.put(R.id.max_text, 26);
        sViewsWithIds.put(R.id.toolbar, 27);
        sViewsWithIds.put(R.id.footer_layout, 28);
    }

    @NonNull
    private final android.widget.LinearLayout mRootView;
    /**
     * All bits set at first, so the binding counts as pending until the constructor's
     * invalidateAll narrows the flag to 1.
     */
    private long mDirtyFlags = -1L;

    public HeartRateStatsBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // 29 slots: the root at 0 plus 28 mapped ids at 1 to 28. Adding an id as slot 29 requires
        // raising this count to 30.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 29, sIncludes, sViewsWithIds));
    }

    private HeartRateStatsBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root, @NonNull Object[] bindings) {
        // Local field count 0: no observable objects are registered, so onFieldChange never
        // receives a change to handle.
        super(bindingComponent, root, 0
                , (android.widget.ImageView) bindings[1]
                , (android.widget.ImageView) bindings[2]
                , (android.widget.ImageView) bindings[3]
                , (android.widget.TextView) bindings[4]
                , (android.widget.TextView) bindings[5]
                , (android.widget.TextView) bindings[6]
                , (android.widget.TextView) bindings[7]
                , (android.widget.TextView) bindings[8]
                , (android.widget.TextView) bindings[9]
                , (android.widget.LinearLayout) bindings[10]
                , (com.github.mikephil.charting.charts.LineChart) bindings[11]
                , (com.github.mikephil.charting.charts.LineChart) bindings[12]
                , (android.widget.TextView) bindings[13]
                , (androidx.constraintlayout.widget.ConstraintLayout) bindings[14]
                , (android.widget.TextView) bindings[15]
                , (android.widget.ImageView) bindings[16]
                , (android.widget.TextView) bindings[17]
                , (android.widget.TextView) bindings[18]
                , (android.widget.TextView) bindings[19]
                , (android.widget.LinearLayout) bindings[20]
                , (android.widget.TextView) bindings[21]
                , (android.widget.LinearLayout) bindings[22]
                , (android.widget.TextView) bindings[23]
                , (android.widget.ProgressBar) bindings[24]
                , (android.widget.LinearLayout) bindings[25]
                , (android.widget.TextView) bindings[26]
                , (androidx.appcompat.widget.Toolbar) bindings[27]
                , (android.widget.LinearLayout) bindings[28]
        );
        this.mRootView = (android.widget.LinearLayout) bindings[0];
        // Drops the marker tag that mapBindings relied on to find the root.
        this.mRootView.setTag(null);
        // Stores the binding on the root so a later lookup from that view returns this instance.
        setRootTag(root);
        // Marks the first pass as pending and asks the runtime to schedule it.
        invalidateAll();
    }

    @Override
    protected void executeBindings() {
        synchronized (this) {
            // No view is updated; clearing the flag is what turns hasPendingBindings false
            // afterwards.
            mDirtyFlags = 0L;
        }
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            // The runtime checks this before it runs a scheduled pass, so a second pass does
            // nothing unless invalidateAll is called again.
            return mDirtyFlags != 0;
        }
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 1L;
        }
        // Schedules a pass that will reach executeBindings.
        requestRebind();
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }
}
