/*
 * Holds typed, final references to the forty-five views of a treadmill workout detail layout and
 * can inflate that layout itself. The views cover a collapsing header with back, share and info
 * icons, and labels for speed, distance, time, calories, heart rate, pace, cadence and laps. They
 * also include average, maximum and minimum values, four line charts, ConstraintLayout Groups that
 * each control the visibility of a set of views, and a scroll view with a progress bar. inflate
 * supplies the default binding component to inflateInternal. inflateInternal inflates
 * fragment_exercise_treadmill_workout_detail and casts the result to this class.
 */
package com.cymeno.fitway.customer.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.core.widget.NestedScrollView;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.cymeno.fitway.mycfitness.R;
import com.github.mikephil.charting.charts.LineChart;
import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.CollapsingToolbarLayout;

public abstract class AbstractTreadmillWorkoutDetailBinding extends ViewDataBinding {

  @NonNull
  public final AppBarLayout appBar;

  /**
   * This is a Group, not a container, so one visibility call on it hides or shows every view it
   * references together.
   */
  @NonNull
  public final Group chartGroup;

  @NonNull
  public final LinearLayout chartContainer;

  @NonNull
  public final CollapsingToolbarLayout collapsingToolbar;

  /**
   * averageText, maximumText and minimumText are plain labels. No averaging or min/max calculation
   * happens in this binding.
   */
  @NonNull
  public final TextView averageText;

  @NonNull
  public final ImageView backIcon;

  @NonNull
  public final ConstraintLayout bottomLayout;

  @NonNull
  public final LinearLayout bottomRow;

  @NonNull
  public final TextView caloriesText;

  @NonNull
  public final ImageView shareIcon;

  /**
   * This is an MPAndroidChart LineChart. The binding sets no data on it or on the elevation,
   * heart-rate and speed charts, so screen code must supply each chart's data before it draws
   * anything.
   */
  @NonNull
  public final LineChart cadenceChart;

  @NonNull
  public final TextView cadenceText;

  @NonNull
  public final TextView dateText;

  @NonNull
  public final ConstraintLayout detailLayout;

  @NonNull
  public final TextView distanceText;

  @NonNull
  public final TextView elapsedText;

  @NonNull
  public final LineChart elevationChart;

  @NonNull
  public final LinearLayout footerContainer;

  @NonNull
  public final Group footerGroup;

  @NonNull
  public final TextView footerTitleText;

  @NonNull
  public final TextView footerValueText;

  @NonNull
  public final LineChart heartRateChart;

  @NonNull
  public final TextView heartRateText;

  @NonNull
  public final ImageView infoIcon;

  @NonNull
  public final LinearLayout lapContainer;

  @NonNull
  public final Group lapGroup;

  @NonNull
  public final TextView lapText;

  @NonNull
  public final LinearLayout lowerChartContainer;

  @NonNull
  public final TextView maximumText;

  @NonNull
  public final TextView minimumText;

  @NonNull
  public final TextView paceText;

  @NonNull
  public final ProgressBar progressBar;

  @NonNull
  public final NestedScrollView scrollView;

  @NonNull
  public final TextView speedText;

  @NonNull
  public final LineChart speedChart;

  @NonNull
  public final LinearLayout speedChartContainer;

  @NonNull
  public final LinearLayout statsRow;

  @NonNull
  public final ImageView statusIcon;

  @NonNull
  public final TextView statusText;

  @NonNull
  public final TextView summaryText;

  @NonNull
  public final ConstraintLayout summaryLayout;

  @NonNull
  public final Toolbar toolbar;

  @NonNull
  public final TextView titleText;

  @NonNull
  public final TextView valueText;

  @NonNull
  public final TextView timeText;

  /**
   * Forty of the forty-five parameters share a type with another one. There are nineteen TextView,
   * seven LinearLayout, four ImageView, four LineChart, three ConstraintLayout and three Group;
   * only appBar, collapsingToolbar, progressBar, scrollView and toolbar are unique. A misordered
   * call therefore mostly compiles, so callers must follow this signature exactly.
   */
  protected AbstractTreadmillWorkoutDetailBinding(@NonNull Object bindingComponent,
      @NonNull View root, int localFieldCount, @NonNull ImageView backIcon,
      @NonNull ImageView shareIcon, @NonNull ImageView infoIcon, @NonNull TextView titleText,
      @NonNull TextView dateText, @NonNull TextView valueText, @NonNull AppBarLayout appBar,
      @NonNull TextView speedText, @NonNull TextView distanceText, @NonNull TextView timeText,
      @NonNull TextView caloriesText, @NonNull TextView heartRateText,
      @NonNull LinearLayout speedChartContainer, @NonNull LineChart speedChart,
      @NonNull LineChart heartRateChart, @NonNull CollapsingToolbarLayout collapsingToolbar,
      @NonNull TextView summaryText, @NonNull ConstraintLayout summaryLayout,
      @NonNull TextView statusText, @NonNull ImageView statusIcon,
      @NonNull ConstraintLayout detailLayout, @NonNull TextView averageText,
      @NonNull TextView maximumText, @NonNull TextView minimumText, @NonNull Group chartGroup,
      @NonNull LinearLayout chartContainer, @NonNull TextView elapsedText,
      @NonNull LineChart elevationChart, @NonNull LinearLayout lapContainer,
      @NonNull Group lapGroup, @NonNull TextView lapText, @NonNull LinearLayout statsRow,
      @NonNull TextView paceText, @NonNull TextView cadenceText,
      @NonNull NestedScrollView scrollView, @NonNull ProgressBar progressBar,
      @NonNull LinearLayout lowerChartContainer, @NonNull LineChart cadenceChart,
      @NonNull LinearLayout footerContainer, @NonNull Group footerGroup,
      @NonNull TextView footerTitleText, @NonNull TextView footerValueText,
      @NonNull Toolbar toolbar, @NonNull ConstraintLayout bottomLayout,
      @NonNull LinearLayout bottomRow) {
    // Assignments run in field order, unlike the parameter list. Every field is final, so each
    // must be assigned here exactly once or the class will not compile.
    super(bindingComponent, root, localFieldCount);
    this.appBar = appBar;
    this.chartGroup = chartGroup;
    this.chartContainer = chartContainer;
    this.collapsingToolbar = collapsingToolbar;
    this.averageText = averageText;
    this.backIcon = backIcon;
    this.bottomLayout = bottomLayout;
    this.bottomRow = bottomRow;
    this.caloriesText = caloriesText;
    this.shareIcon = shareIcon;
    this.cadenceChart = cadenceChart;
    this.cadenceText = cadenceText;
    this.dateText = dateText;
    this.detailLayout = detailLayout;
    this.distanceText = distanceText;
    this.elapsedText = elapsedText;
    this.elevationChart = elevationChart;
    this.footerContainer = footerContainer;
    this.footerGroup = footerGroup;
    this.footerTitleText = footerTitleText;
    this.footerValueText = footerValueText;
    this.heartRateChart = heartRateChart;
    this.heartRateText = heartRateText;
    this.infoIcon = infoIcon;
    this.lapContainer = lapContainer;
    this.lapGroup = lapGroup;
    this.lapText = lapText;
    this.lowerChartContainer = lowerChartContainer;
    this.maximumText = maximumText;
    this.minimumText = minimumText;
    this.paceText = paceText;
    this.progressBar = progressBar;
    this.scrollView = scrollView;
    this.speedText = speedText;
    this.speedChart = speedChart;
    this.speedChartContainer = speedChartContainer;
    this.statsRow = statsRow;
    this.statusIcon = statusIcon;
    this.statusText = statusText;
    this.summaryText = summaryText;
    this.summaryLayout = summaryLayout;
    this.toolbar = toolbar;
    this.titleText = titleText;
    this.valueText = valueText;
    this.timeText = timeText;
  }

  /**
   * This is the convenience entry point: it passes the default DataBindingComponent so callers
   * need not supply one. With attachToRoot true, the inflated view is added to root.
   */
  @NonNull
  public static AbstractTreadmillWorkoutDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflateInternal(inflater, root, attachToRoot,
        DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method is deprecated. inflate wraps it with the default component, while this overload
   * accepts any DataBindingComponent, or null.
   */
  @Deprecated
  @NonNull
  public static AbstractTreadmillWorkoutDetailBinding inflateInternal(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // The cast succeeds only while the binding class that the data-binding library maps to this
    // layout extends this class; otherwise it throws ClassCastException. The resource id alone
    // decides which layout is inflated, whatever root holds.
    return (AbstractTreadmillWorkoutDetailBinding) ViewDataBinding.inflateInternal(inflater, R.layout.fragment_exercise_treadmill_workout_detail, root, attachToRoot, component);
  }
}
