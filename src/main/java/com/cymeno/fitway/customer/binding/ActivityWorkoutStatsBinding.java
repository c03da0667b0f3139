/*
 * Binds a workout statistics layout with a CoordinatorLayout root: a collapsing app bar, summary
 * text, a map section, a row of icon and text pairs, and four line charts with their titles and
 * group views. A single mapBindings pass fills 45 id-mapped slots plus the root. The private
 * constructor casts each slot into the position AbstractTreadmillWorkoutDetailBinding expects.
 * There are no variables or observable fields, so invalidateAll, executeBindings and
 * hasPendingBindings only set, clear and test a pending flag.
 */
package com.cymeno.fitway.customer.binding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.cymeno.fitway.mycfitness.R;

public class ActivityWorkoutStatsBinding extends AbstractTreadmillWorkoutDetailBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Maps each view id to a slot in the bindings array. Slots 1 to 45 are used and slot 0 is the
     * root, so the count passed to mapBindings is 46. Any new id needs an unused slot and a higher
     * count.
     */
    @Nullable
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    static {
        sViewsWithIds.put(R.id.app_bar_layout, 1);
        sViewsWithIds.put(R.id.collapsing_toolbar, 2);
        sViewsWithIds.put(R.id.header, 3);
        sViewsWithIds.put(R.id.toolbar, 4);
        sViewsWithIds.put(R.id.toolbar_content, 5);
        sViewsWithIds.put(R.id.name_toolbar, 6);
        sViewsWithIds.put(R.id.nested_Scroll_view, 7);
        sViewsWithIds.put(R.id.progress, 8);
        sViewsWithIds.put(R.id.date_and_time, 9);
        sViewsWithIds.put(R.id.top_layout, 10);
        sViewsWithIds.put(R.id.time1, 11);
        sViewsWithIds.put(R.id.hearRate1, 12);
        sViewsWithIds.put(R.id.calory1, 13);
        sViewsWithIds.put(R.id.map_sec, 14);
        sViewsWithIds.put(R.id.maps_text, 15);
        sViewsWithIds.put(R.id.header_heart_rate_zone, 16);
        sViewsWithIds.put(R.id.second_layout, 17);
        // Slots 18 to 26 hold a background layout followed by image and text pairs. The
        // constructor groups them differently from this table.
        sViewsWithIds.put(R.id.firstBg, 18);
        sViewsWithIds.put(R.id.firtImg, 19);
        sViewsWithIds.put(R.id.firstText, 20);
        sViewsWithIds.put(R.id.Img2, 21);
        sViewsWithIds.put(R.id.Text2, 22);
        sViewsWithIds.put(R.id.Img3, 23);
        sViewsWithIds.put(R.id.Text3, 24);
        sViewsWithIds.put(R.id.Img4, 25);
        sViewsWithIds.put(R.id.Text4, 26);
        // heart_rate_group, speed_group and incline_group (slots 27, 32, 37) are ConstraintLayout
        // Group views. Setting a Group's visibility applies it to every view the Group references.
        sViewsWithIds.put(R.id.heart_rate_group, 27);
        sViewsWithIds.put(R.id.heartrate_title, 28);
        sViewsWithIds.put(R.id.heartrate_graph, 29);
        sViewsWithIds.put(R.id.hearRate2, 30);
        // Slots 31, 36, 41 and 45 are MPAndroidChart LineChart views, cast as such in the
        // constructor. A different widget type under these ids would fail that cast.
        sViewsWithIds.put(R.id.chart, 31);
        sViewsWithIds.put(R.id.speed_group, 32);
        sViewsWithIds.put(R.id.speed_title, 33);
        sViewsWithIds.put(R.id.speed_graph, 34);
        sViewsWithIds.put(R.id.avg_speed, 35);
        sViewsWithIds.put(R.id.speed_chart, 36);
        sViewsWithIds.put(R.id.incline_group, 37);
        sViewsWithIds.put(R.id.incline_title, 38);
        sViewsWithIds.put(R.id.incline_graph, 39);
        sViewsWithIds.put(R.id.avg_incline, 40);
        sViewsWithIds.put(R.id.incline_chart, 41);
        sViewsWithIds.put(R.id.calories_title, 42);
        sViewsWithIds.put(R.id.calory_graph, 43);
        sViewsWithIds.put(R.id.calory2, 44);
        sViewsWithIds.put(R.id.chart2, 45);
    }
    @NonNull
    private final androidx.coordinatorlayout.widget.CoordinatorLayout mRootView;

    /**
     * Starts at -1, so the binding reports pending work until the first executeBindings resets it
     * to 0. invalidateAll then sets it to 1.
     */
    private long mDirtyFlags = -1;

    public ActivityWorkoutStatsBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        // 46 is the root plus the 45 mapped ids. Views without an entry in sViewsWithIds are left
        // out of the array.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 46, sIncludes, sViewsWithIds));
    }
    private ActivityWorkoutStatsBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Arguments follow the superclass parameter order, not slot order. For example, the first
        // six are slots 21, 23 and 25 (Img2 to Img4), then 22, 24 and 26 (Text2 to Text4), so
        // images and texts are grouped instead of interleaved as in the table. A slot placed at
        // the wrong position either fails its cast or binds the wrong view of the same type.
        super(bindingComponent, root, 0
            , (android.widget.ImageView) bindings[21]
            , (android.widget.ImageView) bindings[23]
            , (android.widget.ImageView) bindings[25]
            , (android.widget.TextView) bindings[22]
            , (android.widget.TextView) bindings[24]
            , (android.widget.TextView) bindings[26]
            , (com.google.android.material.appbar.AppBarLayout) bindings[1]
            , (android.widget.TextView) bindings[40]
            , (android.widget.TextView) bindings[35]
            , (android.widget.TextView) bindings[42]
            , (android.widget.TextView) bindings[13]
            , (android.widget.TextView) bindings[44]
            , (android.widget.LinearLayout) bindings[43]
            , (com.github.mikephil.charting.charts.LineChart) bindings[31]
            , (com.github.mikephil.charting.charts.LineChart) bindings[45]
            , (com.google.android.material.appbar.CollapsingToolbarLayout) bindings[2]
            , (android.widget.TextView) bindings[9]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[18]
            , (android.widget.TextView) bindings[20]
            , (android.widget.ImageView) bindings[19]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[3]
            , (android.widget.TextView) bindings[16]
            , (android.widget.TextView) bindings[12]
            , (android.widget.TextView) bindings[30]
            , (androidx.constraintlayout.widget.Group) bindings[27]
            , (android.widget.LinearLayout) bindings[29]
            , (android.widget.TextView) bindings[28]
            , (com.github.mikephil.charting.charts.LineChart) bindings[41]
            , (android.widget.LinearLayout) bindings[39]
            , (androidx.constraintlayout.widget.Group) bindings[37]
            , (android.widget.TextView) bindings[38]
            , (android.widget.LinearLayout) bindings[14]
            , (android.widget.TextView) bindings[15]
            , (android.widget.TextView) bindings[6]
            , (androidx.core.widget.NestedScrollView) bindings[7]
            , (android.widget.ProgressBar) bindings[8]
            , (android.widget.LinearLayout) bindings[17]
            , (com.github.mikephil.charting.charts.LineChart) bindings[36]
            , (android.widget.LinearLayout) bindings[34]
            , (androidx.constraintlayout.widget.Group) bindings[32]
            , (android.widget.TextView) bindings[33]
            , (android.widget.TextView) bindings[11]
            , (androidx.appcompat.widget.Toolbar) bindings[4]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[5]
            , (android.widget.LinearLayout) bindings[10]
        );
        this.mRootView = (androidx.coordinatorlayout.widget.CoordinatorLayout) bindings[0];
        // Clears the tag the inflated layout left on the root view. setRootTag then ties this
        // binding to root so it can be looked up from the view later.
        this.mRootView.setTag(null);
        setRootTag(root);
        // Must run last, once every field is set, because it marks the binding dirty and schedules
        // a rebind.
        invalidateAll();
    }
    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // The check happens under the lock shared with invalidateAll and executeBindings, so
            // it never sees a half-written flag.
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
        // The lock is released before requestRebind, which schedules executeBindings instead of
        // calling it directly.
        requestRebind();
    }
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // The local field count is 0, so there are no observed objects whose changes could reach
        // this method.
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized (this) {
                // No expressions are bound, so the pass consists only of clearing the flags, after
                // which hasPendingBindings returns false.
                mDirtyFlags = 0x0L;
        }
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // The layout has no variables, so every id is reported as not handled.
        return false;
    }
}
