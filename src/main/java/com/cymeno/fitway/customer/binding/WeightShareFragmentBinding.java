/*
 * Exposes fourteen views of the fragment_weight_share layout as final fields, each set once by a
 * subclass through the protected constructor. The views include two RecyclerViews, a Guideline, a
 * ScrollView and several TextViews. The three-argument inflate supplies DataBindingUtil's default
 * component to the four-argument inflate. That overload inflates R.layout.fragment_weight_share
 * through ViewDataBinding.inflateInternal and returns the binding as this type.
 */
package com.cymeno.fitway.customer.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.Guideline;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.cymeno.fitway.mycfitness.R;

import de.hdodenhof.circleimageview.CircleImageView;

public abstract class WeightShareFragmentBinding extends ViewDataBinding {
  @NonNull
  public final TextView title;

  @NonNull
  public final TextView subtitle;

  @NonNull
  public final RecyclerView historyList;

  @NonNull
  public final Guideline guideline;

  @NonNull
  public final LinearLayout container;

  @NonNull
  public final CircleImageView avatar;

  @NonNull
  public final ScrollView scrollView;

  @NonNull
  public final TextView weightValue;

  @NonNull
  public final TextView weightUnit;

  @NonNull
  public final RecyclerView shareList;

  @NonNull
  public final TextView dateText;

  @NonNull
  public final TextView noteText;

  @NonNull
  public final LinearLayout shareContainer;

  @NonNull
  public final TextView emptyText;

  /**
   * Views are stored in exactly this order. The two RecyclerViews, historyList and shareList, the
   * two LinearLayouts and the seven TextViews share types, so the compiler cannot catch a swapped
   * argument.
   */
  protected WeightShareFragmentBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView title, TextView subtitle, RecyclerView historyList, Guideline guideline,
      LinearLayout container, CircleImageView avatar, ScrollView scrollView, TextView weightValue,
      TextView weightUnit, RecyclerView shareList, TextView dateText, TextView noteText,
      LinearLayout shareContainer, TextView emptyText) {
    super(_bindingComponent, _root, _localFieldCount);
    this.title = title;
    this.subtitle = subtitle;
    this.historyList = historyList;
    this.guideline = guideline;
    this.container = container;
    this.avatar = avatar;
    this.scrollView = scrollView;
    this.weightValue = weightValue;
    this.weightUnit = weightUnit;
    this.shareList = shareList;
    this.dateText = dateText;
    this.noteText = noteText;
    this.shareContainer = shareContainer;
    this.emptyText = emptyText;
  }

  /**
   * Uses DataBindingUtil's default component and delegates to the four-argument overload.
   */
  @NonNull
  public static WeightShareFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Deprecated, but it is where the three-argument form ends up. component may be null.
   */
  @NonNull
  @Deprecated
  public static WeightShareFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Inflates the fragment_weight_share resource and returns its binding with this class as its
    // static type.
    return ViewDataBinding.<WeightShareFragmentBinding>inflateInternal(inflater, R.layout.fragment_weight_share, root, attachToRoot, component);
  }
}
