/*
 * Exposes the views of a dashboard screen as public final fields: two LineChart views from the
 * MPAndroidChart library, a toolbar, a loading ProgressBar, and many TextView, ImageView and
 * LinearLayout rows. A concrete subclass locates the twenty-eight views and passes them to the
 * protected constructor. The constructor first registers the root with ViewDataBinding and then
 * copies each argument into its matching field. Nothing in this class reads or changes the views
 * after that.
 */
package com.cymeno.fitway.customer.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import com.github.mikephil.charting.charts.LineChart;

public abstract class ChartDashboardBinding extends ViewDataBinding {
  // views
  @NonNull
  public final TextView averageText;
  /**
   * calorieChart and weightChart share the LineChart type, so the compiler can't tell them apart;
   * the twelfth view argument becomes calorieChart and the eleventh becomes weightChart.
   */
  @NonNull
  public final LineChart calorieChart;
  @NonNull
  public final ImageView centerImage;
  @NonNull
  public final TextView chartTitle;
  @NonNull
  public final TextView endText;
  @NonNull
  public final TextView labelText;
  @NonNull
  public final ImageView leftImage;
  @NonNull
  public final TextView maxText;
  @NonNull
  public final TextView minText;
  /**
   * The only ProgressBar here, passed as the twenty-fourth view argument, between minText and
   * fourthRow.
   */
  @NonNull
  public final ProgressBar loadingBar;
  @NonNull
  public final TextView rangeText;
  @NonNull
  public final ImageView rightImage;
  @NonNull
  public final TextView startText;
  @NonNull
  public final TextView subtitleText;
  @NonNull
  public final TextView summaryText;
  @NonNull
  public final Toolbar toolbar;
  @NonNull
  public final TextView titleText;
  @NonNull
  public final TextView unitText;
  @NonNull
  public final TextView valueText;
  @NonNull
  public final ImageView infoImage;
  @NonNull
  public final LinearLayout firstRow;
  /**
   * A swap of the two chart arguments in a subclass call would go unnoticed until each chart shows
   * data in the other one's slot.
   */
  @NonNull
  public final LineChart weightChart;
  @NonNull
  public final ConstraintLayout chartLayout;
  @NonNull
  public final TextView chartNote;
  @NonNull
  public final LinearLayout secondRow;
  @NonNull
  public final LinearLayout thirdRow;
  @NonNull
  public final LinearLayout fourthRow;
  @NonNull
  public final LinearLayout footerLayout;

  /**
   * The parameter list follows its own order, not the field order; with fourteen TextView, four
   * ImageView and four LinearLayout parameters, a misordered call still compiles. Any change to
   * this list must be matched in every subclass call.
   */
  protected ChartDashboardBinding(Object _bindingComponent, View _root, int _localFieldCount
      , android.widget.ImageView leftImage, android.widget.ImageView rightImage
      , android.widget.ImageView centerImage, android.widget.TextView titleText
      , android.widget.TextView subtitleText, android.widget.TextView valueText
      , android.widget.TextView unitText, android.widget.TextView labelText
      , android.widget.TextView summaryText, android.widget.LinearLayout firstRow
      , com.github.mikephil.charting.charts.LineChart weightChart
      , com.github.mikephil.charting.charts.LineChart calorieChart
      , android.widget.TextView chartTitle
      , androidx.constraintlayout.widget.ConstraintLayout chartLayout
      , android.widget.TextView chartNote, android.widget.ImageView infoImage
      , android.widget.TextView startText, android.widget.TextView endText
      , android.widget.TextView rangeText, android.widget.LinearLayout secondRow
      , android.widget.TextView averageText, android.widget.LinearLayout thirdRow
      , android.widget.TextView minText, android.widget.ProgressBar loadingBar
      , android.widget.LinearLayout fourthRow, android.widget.TextView maxText
      , androidx.appcompat.widget.Toolbar toolbar, android.widget.LinearLayout footerLayout) {
    // Must run first, as Java requires; it records the root view and the local field count before
    // any view field is assigned. Each following assignment only copies one argument, so their
    // order among themselves has no effect.
    super( _bindingComponent, _root, _localFieldCount );
    this.averageText = averageText;
    this.calorieChart = calorieChart;
    this.centerImage = centerImage;
    this.chartTitle = chartTitle;
    this.endText = endText;
    this.labelText = labelText;
    this.leftImage = leftImage;
    this.maxText = maxText;
    this.minText = minText;
    this.loadingBar = loadingBar;
    this.rangeText = rangeText;
    this.rightImage = rightImage;
    this.startText = startText;
    this.subtitleText = subtitleText;
    this.summaryText = summaryText;
    this.toolbar = toolbar;
    this.titleText = titleText;
    this.unitText = unitText;
    this.valueText = valueText;
    this.infoImage = infoImage;
    this.firstRow = firstRow;
    this.weightChart = weightChart;
    this.chartLayout = chartLayout;
    this.chartNote = chartNote;
    this.secondRow = secondRow;
    this.thirdRow = thirdRow;
    this.fourthRow = fourthRow;
    this.footerLayout = footerLayout;
  }
}
