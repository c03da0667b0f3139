/*
 * Holds typed, final references to the views of a screen with a RippleBackground pulse effect and
 * icons at its center, a loading bar, an empty-state layout and a list. A subclass passes the
 * eight views once to the constructor, and the binding only exposes them.
 */
package com.cymeno.fitway.customer.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.skyfishjy.library.RippleBackground;

public abstract class AbstractRippleBinding extends ViewDataBinding {

  @NonNull
  public final ImageView centerImage;

  @NonNull
  public final LinearLayout contentLayout;

  @NonNull
  public final LinearLayout emptyLayout;

  @NonNull
  public final ImageView imageHeader;

  @NonNull
  public final RecyclerView listRecycler;

  @NonNull
  public final ProgressBar loadingBar;

  @NonNull
  public final ImageView pulseIcon;

  @NonNull
  public final RippleBackground rippleBackground;

  /**
   * There are three ImageView and two LinearLayout parameters, so a positional mix-up, such as
   * pulseIcon passed in centerImage's slot, compiles without error and binds the wrong view.
   */
  protected AbstractRippleBinding(@NonNull Object bindingComponent, @NonNull View root,
      int localFieldCount, @NonNull ImageView imageHeader, @NonNull RecyclerView listRecycler,
      @NonNull ImageView pulseIcon, @NonNull RippleBackground rippleBackground,
      @NonNull LinearLayout emptyLayout, @NonNull ImageView centerImage,
      @NonNull ProgressBar loadingBar, @NonNull LinearLayout contentLayout) {
    super(bindingComponent, root, localFieldCount);
    this.centerImage = centerImage;
    this.contentLayout = contentLayout;
    this.emptyLayout = emptyLayout;
    this.imageHeader = imageHeader;
    this.listRecycler = listRecycler;
    this.loadingBar = loadingBar;
    this.pulseIcon = pulseIcon;
    this.rippleBackground = rippleBackground;
  }
}
