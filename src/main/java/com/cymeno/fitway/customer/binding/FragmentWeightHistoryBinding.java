/*
 * Holds typed references to the twenty-five views of the weight history layout. These cover the
 * collapsing header with its toolbar and chart, and summary texts such as average, minimum, goal
 * and comparison. They also cover an offline Group with its text, a circular progress button,
 * pull-to-refresh, and the history list. A subclass passes every view to the protected
 * constructor, which stores each in a final field. inflate creates the layout through the data
 * binding library and returns it as this type.
 */
package com.cymeno.fitway.customer.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.cymeno.fitway.mycfitness.R;

/**
 * Binding base of the fragment_weight_history layout: the views its generated subclass hands in.
 */
public abstract class FragmentWeightHistoryBinding extends ViewDataBinding {

  @NonNull
  public final com.google.android.material.appbar.AppBarLayout appBarLayout;

  @NonNull
  public final android.widget.TextView titleText;

  @NonNull
  public final android.widget.TextView bodyFatUnit;

  @NonNull
  public final com.github.mikephil.charting.charts.LineChart weightChart;

  @NonNull
  public final com.google.android.material.appbar.CollapsingToolbarLayout collapsingToolbar;

  @NonNull
  public final android.widget.TextView compareText;

  @NonNull
  public final android.widget.TextView goalText;

  /**
   * halfHorizontal is a ConstraintLayout Guideline; it is never drawn and exists only to position
   * sibling views.
   */
  @NonNull
  public final androidx.constraintlayout.widget.Guideline halfHorizontal;

  @NonNull
  public final androidx.constraintlayout.widget.ConstraintLayout header;

  @NonNull
  public final android.widget.TextView minText;

  @NonNull
  public final android.widget.TextView mindfulnessInternetNotConnected;

  @NonNull
  public final android.widget.TextView averageText;

  @NonNull
  public final android.widget.TextView nameToolbar;

  @NonNull
  public final androidx.core.widget.NestedScrollView nestedScrollView;

  /**
   * A ConstraintLayout Group sets visibility on all its referenced views together, so showing or
   * hiding noInternetConnection affects each of them at once.
   */
  @NonNull
  public final androidx.constraintlayout.widget.Group noInternetConnection;

  @NonNull
  public final android.widget.LinearLayout headerLayout;

  @NonNull
  public final android.widget.TextView emptyText;

  @NonNull
  public final br.com.simplepass.loading_button_lib.customViews.CircularProgressButton refreshMindfulness;

  @NonNull
  public final androidx.swiperefreshlayout.widget.SwipeRefreshLayout refreshLayout;

  @NonNull
  public final androidx.appcompat.widget.Toolbar toolbar;

  @NonNull
  public final androidx.constraintlayout.widget.ConstraintLayout contentLayout;

  @NonNull
  public final androidx.constraintlayout.widget.ConstraintLayout bottomLayout;

  @NonNull
  public final android.widget.TextView unitText;

  /**
   * Declared as the app's own SlidingItemMenuRecyclerView, so callers get that type's methods
   * without a cast.
   */
  @NonNull
  public final com.cymeno.fitway.customer.utils.ui.simrv.SlidingItemMenuRecyclerView historyList;

  @NonNull
  public final android.widget.TextView weightUnit;

  /**
   * All twenty-five views are positional and many are TextView, for example titleText, bodyFatUnit
   * and compareText. A subclass that shifts one argument still compiles but wires texts to the
   * wrong fields.
   */
  protected FragmentWeightHistoryBinding(Object _bindingComponent, View _root, int _localFieldCount,
      com.google.android.material.appbar.AppBarLayout appBarLayout,
      android.widget.TextView titleText,
      android.widget.TextView bodyFatUnit,
      com.github.mikephil.charting.charts.LineChart weightChart,
      com.google.android.material.appbar.CollapsingToolbarLayout collapsingToolbar,
      android.widget.TextView compareText,
      android.widget.TextView goalText,
      androidx.constraintlayout.widget.Guideline halfHorizontal,
      androidx.constraintlayout.widget.ConstraintLayout header,
      android.widget.TextView minText,
      android.widget.TextView mindfulnessInternetNotConnected,
      android.widget.TextView averageText,
      android.widget.TextView nameToolbar,
      androidx.core.widget.NestedScrollView nestedScrollView,
      androidx.constraintlayout.widget.Group noInternetConnection,
      android.widget.LinearLayout headerLayout,
      android.widget.TextView emptyText,
      br.com.simplepass.loading_button_lib.customViews.CircularProgressButton refreshMindfulness,
      androidx.swiperefreshlayout.widget.SwipeRefreshLayout refreshLayout,
      androidx.appcompat.widget.Toolbar toolbar,
      androidx.constraintlayout.widget.ConstraintLayout contentLayout,
      androidx.constraintlayout.widget.ConstraintLayout bottomLayout,
      android.widget.TextView unitText,
      com.cymeno.fitway.customer.utils.ui.simrv.SlidingItemMenuRecyclerView historyList,
      android.widget.TextView weightUnit) {
    // The superclass must be built before any field is set; _localFieldCount is the number of
    // observable fields it watches.
    super(_bindingComponent, _root, _localFieldCount);
    this.appBarLayout = appBarLayout;
    this.titleText = titleText;
    this.bodyFatUnit = bodyFatUnit;
    this.weightChart = weightChart;
    this.collapsingToolbar = collapsingToolbar;
    this.compareText = compareText;
    this.goalText = goalText;
    this.halfHorizontal = halfHorizontal;
    this.header = header;
    this.minText = minText;
    this.mindfulnessInternetNotConnected = mindfulnessInternetNotConnected;
    this.averageText = averageText;
    this.nameToolbar = nameToolbar;
    this.nestedScrollView = nestedScrollView;
    this.noInternetConnection = noInternetConnection;
    this.headerLayout = headerLayout;
    this.emptyText = emptyText;
    this.refreshMindfulness = refreshMindfulness;
    this.refreshLayout = refreshLayout;
    this.toolbar = toolbar;
    this.contentLayout = contentLayout;
    this.bottomLayout = bottomLayout;
    this.unitText = unitText;
    this.historyList = historyList;
    this.weightUnit = weightUnit;
  }

  /**
   * root may be null. Inflates fragment_weight_history with DataBindingUtil's default component.
   * The explicit type argument makes the result a FragmentWeightHistoryBinding, so if the layout
   * maps to another binding class the call fails with ClassCastException.
   */
  public static FragmentWeightHistoryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return ViewDataBinding.<FragmentWeightHistoryBinding>inflateInternal(inflater, R.layout.fragment_weight_history, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }
}
