/*
 * Exposes nine views of the fragment_device_scan layout as final fields, each assigned once by a
 * subclass through the protected constructor. Callers get an instance through the inflate
 * overloads. The three-argument form passes DataBindingUtil's default component to the
 * four-argument form. That form inflates R.layout.fragment_device_scan through
 * ViewDataBinding.inflateInternal and returns the binding typed as this class.
 */
package com.cymeno.fitway.customer.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.core.widget.NestedScrollView;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.cymeno.fitway.mycfitness.R;
import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.CollapsingToolbarLayout;

public abstract class DeviceScanFragmentBinding extends ViewDataBinding {
  @NonNull
  public final AppBarLayout appBar;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final CollapsingToolbarLayout collapsingToolbar;

  @NonNull
  public final TextView title;

  @NonNull
  public final NestedScrollView scrollView;

  @NonNull
  public final ImageView image;

  @NonNull
  public final ListView list;

  @NonNull
  public final ProgressBar progress;

  @NonNull
  public final Toolbar toolbar;

  /**
   * Each view argument is stored unchanged, so a subclass must pass views in this order. The first
   * three arguments go straight to ViewDataBinding.
   */
  protected DeviceScanFragmentBinding(Object _bindingComponent, View _root, int _localFieldCount,
      AppBarLayout appBar, RecyclerView recyclerView, CollapsingToolbarLayout collapsingToolbar,
      TextView title, NestedScrollView scrollView, ImageView image, ListView list,
      ProgressBar progress, Toolbar toolbar) {
    super(_bindingComponent, _root, _localFieldCount);
    this.appBar = appBar;
    this.recyclerView = recyclerView;
    this.collapsingToolbar = collapsingToolbar;
    this.title = title;
    this.scrollView = scrollView;
    this.image = image;
    this.list = list;
    this.progress = progress;
    this.toolbar = toolbar;
  }

  /**
   * root and attachToRoot keep LayoutInflater's meaning. The default component is filled in so
   * callers need not supply one.
   */
  @NonNull
  public static DeviceScanFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Marked deprecated, yet the three-argument overload still routes through it. component may be
   * null.
   */
  @NonNull
  @Deprecated
  public static DeviceScanFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // The explicit type argument fixes the static type of the returned binding for the
    // fragment_device_scan resource.
    return ViewDataBinding.<DeviceScanFragmentBinding>inflateInternal(inflater, R.layout.fragment_device_scan, root, attachToRoot, component);
  }
}
