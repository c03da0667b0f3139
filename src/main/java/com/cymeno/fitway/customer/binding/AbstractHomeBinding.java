/*
 * Exposes typed, final references to the views of a home screen: a banner image, an auto-scrolling
 * pager, a card, a title and toolbar, and an item list inside a NestedScrollView. Subclasses hand
 * the seven views to the constructor once, and they never change afterwards.
 */
package com.cymeno.fitway.customer.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.Toolbar;
import androidx.cardview.widget.CardView;
import androidx.core.widget.NestedScrollView;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.cymeno.fitway.customer.fragments.home.auto_scroll.AutoScrollViewPager;

public abstract class AbstractHomeBinding extends ViewDataBinding {

  @NonNull
  public final ImageView banner;

  @NonNull
  public final RecyclerView itemsRecycler;

  @NonNull
  public final NestedScrollView scrollView;

  @NonNull
  public final Toolbar toolbar;

  @NonNull
  public final TextView titleText;

  @NonNull
  public final AutoScrollViewPager autoScrollPager;

  @NonNull
  public final CardView cardView;

  /**
   * Each parameter is stored as-is in the field of the same name. The seven parameter types all
   * differ, so a call that passes a TextView where the Toolbar belongs, for example, is rejected
   * at compile time.
   */
  protected AbstractHomeBinding(@NonNull Object bindingComponent, @NonNull View root,
      int localFieldCount, @NonNull ImageView banner, @NonNull RecyclerView itemsRecycler,
      @NonNull NestedScrollView scrollView, @NonNull Toolbar toolbar,
      @NonNull TextView titleText, @NonNull AutoScrollViewPager autoScrollPager,
      @NonNull CardView cardView) {
    super(bindingComponent, root, localFieldCount);
    this.banner = banner;
    this.itemsRecycler = itemsRecycler;
    this.scrollView = scrollView;
    this.toolbar = toolbar;
    this.titleText = titleText;
    this.autoScrollPager = autoScrollPager;
    this.cardView = cardView;
  }
}
