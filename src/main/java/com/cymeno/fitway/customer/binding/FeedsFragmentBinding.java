/*
 * Exposes eight views of the fragment_feeds layout, including a RecyclerView, a SwipeRefreshLayout
 * and a CardView, as final fields set once by a subclass constructor. The three-argument inflate
 * adds DataBindingUtil's default component and delegates to the four-argument inflate. That
 * overload inflates R.layout.fragment_feeds via ViewDataBinding.inflateInternal and returns the
 * result as this type.
 */
package com.cymeno.fitway.customer.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.cymeno.fitway.mycfitness.R;

import de.hdodenhof.circleimageview.CircleImageView;

public abstract class FeedsFragmentBinding extends ViewDataBinding {
  @NonNull
  public final TextView title;

  @NonNull
  public final TextView subtitle;

  @NonNull
  public final RecyclerView feedList;

  @NonNull
  public final ImageView image;

  @NonNull
  public final ConstraintLayout container;

  @NonNull
  public final CircleImageView avatar;

  @NonNull
  public final SwipeRefreshLayout swipeRefresh;

  @NonNull
  public final CardView card;

  /**
   * Arguments are assigned in declaration order. title and subtitle are both TextViews, so
   * swapping them would compile but show text in the wrong place.
   */
  protected FeedsFragmentBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView title, TextView subtitle, RecyclerView feedList, ImageView image,
      ConstraintLayout container, CircleImageView avatar, SwipeRefreshLayout swipeRefresh,
      CardView card) {
    super(_bindingComponent, _root, _localFieldCount);
    this.title = title;
    this.subtitle = subtitle;
    this.feedList = feedList;
    this.image = image;
    this.container = container;
    this.avatar = avatar;
    this.swipeRefresh = swipeRefresh;
    this.card = card;
  }

  /**
   * Lets callers skip the component argument by using DataBindingUtil's default.
   */
  @NonNull
  public static FeedsFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FeedsFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Inflates the fragment_feeds resource and returns its binding typed as this class.
    return ViewDataBinding.<FeedsFragmentBinding>inflateInternal(inflater, R.layout.fragment_feeds, root, attachToRoot, component);
  }
}
