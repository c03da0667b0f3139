/*
 * Holds typed references to the twenty-nine views of the heart-rate workout layout: stats texts,
 * the rate chart, the zone bars with their times, the start and stop controls, and helpers such as
 * the toolbar and guidelines. A subclass supplies the views through the protected constructor.
 * inflate builds the layout through the data binding library and returns the binding its mapper
 * creates, typed as this class.
 */
package com.cymeno.fitway.customer.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.github.mikephil.charting.charts.LineChart;
import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.CollapsingToolbarLayout;
import com.cymeno.fitway.mycfitness.R;

/**
 * Base binding of the heart-rate workout screen: live rate, calories and duration, the rate chart,
 * and one bar and time text per heart-rate zone (warm up, fat burn, cardio, peak).
 */
public abstract class ExerciseDetailBindingBase extends ViewDataBinding {
    /**
     * Each field is assigned once in the constructor and never reassigned; the declaration order
     * mirrors the constructor's parameter order.
     */
    @NonNull public final ImageView fatBurnBar;
    @NonNull public final ImageView cardioBar;
    @NonNull public final ImageView peakBar;
    @NonNull public final TextView fatBurnTimeText;
    @NonNull public final TextView cardioTimeText;
    @NonNull public final TextView peakTimeText;
    @NonNull public final AppBarLayout appBarLayout;
    @NonNull public final TextView caloriesText;
    @NonNull public final TextView caloriesUnitText;
    @NonNull public final LineChart heartRateChart;
    @NonNull public final CollapsingToolbarLayout collapsingToolbar;
    @NonNull public final TextView deviceNameText;
    @NonNull public final TextView workoutTypeText;
    @NonNull public final ConstraintLayout warmUpLayout;
    @NonNull public final TextView warmUpTimeText;
    @NonNull public final ImageView warmUpBar;
    @NonNull public final TextView heartRateText;
    @NonNull public final TextView heartRateUnitText;
    @NonNull public final ImageView backgroundImage;
    @NonNull public final ImageView workoutTypeButton;
    @NonNull public final LinearLayout zoneBarContainer;
    @NonNull public final TextView startButton;
    @NonNull public final TextView stopButton;
    @NonNull public final ConstraintLayout statsLayout;
    @NonNull public final TextView durationText;
    @NonNull public final TextView durationUnitText;
    @NonNull public final Toolbar toolbar;
    /**
     * leftGuideline and rightGuideline are ConstraintLayout guidelines; they draw nothing and only
     * position other views.
     */
    @NonNull public final Guideline leftGuideline;
    @NonNull public final Guideline rightGuideline;

    /**
     * Parameters are positional and many share a type: fatBurnBar, cardioBar and peakBar are all
     * ImageView, and the three time texts are all TextView. A caller that swaps two of them still
     * compiles but shows data on the wrong view.
     */
    protected ExerciseDetailBindingBase(Object bindingComponent, View root, int localFieldCount,
            ImageView fatBurnBar, ImageView cardioBar, ImageView peakBar,
            TextView fatBurnTimeText, TextView cardioTimeText, TextView peakTimeText,
            AppBarLayout appBarLayout, TextView caloriesText, TextView caloriesUnitText,
            LineChart heartRateChart, CollapsingToolbarLayout collapsingToolbar,
            TextView deviceNameText, TextView workoutTypeText, ConstraintLayout warmUpLayout,
            TextView warmUpTimeText, ImageView warmUpBar, TextView heartRateText,
            TextView heartRateUnitText, ImageView backgroundImage, ImageView workoutTypeButton,
            LinearLayout zoneBarContainer, TextView startButton, TextView stopButton,
            ConstraintLayout statsLayout, TextView durationText, TextView durationUnitText,
            Toolbar toolbar, Guideline leftGuideline, Guideline rightGuideline) {
        // localFieldCount sets how many observable local fields the superclass tracks for change
        // callbacks.
        super(bindingComponent, root, localFieldCount);
        this.fatBurnBar = fatBurnBar;
        this.cardioBar = cardioBar;
        this.peakBar = peakBar;
        this.fatBurnTimeText = fatBurnTimeText;
        this.cardioTimeText = cardioTimeText;
        this.peakTimeText = peakTimeText;
        this.appBarLayout = appBarLayout;
        this.caloriesText = caloriesText;
        this.caloriesUnitText = caloriesUnitText;
        this.heartRateChart = heartRateChart;
        this.collapsingToolbar = collapsingToolbar;
        this.deviceNameText = deviceNameText;
        this.workoutTypeText = workoutTypeText;
        this.warmUpLayout = warmUpLayout;
        this.warmUpTimeText = warmUpTimeText;
        this.warmUpBar = warmUpBar;
        this.heartRateText = heartRateText;
        this.heartRateUnitText = heartRateUnitText;
        this.backgroundImage = backgroundImage;
        this.workoutTypeButton = workoutTypeButton;
        this.zoneBarContainer = zoneBarContainer;
        this.startButton = startButton;
        this.stopButton = stopButton;
        this.statsLayout = statsLayout;
        this.durationText = durationText;
        this.durationUnitText = durationUnitText;
        this.toolbar = toolbar;
        this.leftGuideline = leftGuideline;
        this.rightGuideline = rightGuideline;
    }

    /**
     * Inflates fragment_exercise_heart_rate with the default binding component. The result is cast
     * to this type, so the layout must map to a subclass of it or the cast fails at runtime. When
     * attachToRoot is true the view is added to root; when it is false, root only supplies layout
     * parameters.
     */
    public static ExerciseDetailBindingBase inflate(@NonNull LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        return ViewDataBinding.inflateInternal(inflater, R.layout.fragment_exercise_heart_rate, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
}
