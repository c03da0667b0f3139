/*
 * Holds fourteen views of a home screen with a floating action button, side and centre layouts, a
 * frame container and a menu, in public final fields. The protected constructor takes all of them
 * from a subclass and stores each one once. No other behaviour is added to ViewDataBinding.
 */
package com.cymeno.fitway.customer.binding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

import com.google.android.material.floatingactionbutton.FloatingActionButton;

public abstract class HomeFabBinding extends ViewDataBinding {
  public final RelativeLayout bottomLayout;

  public final LinearLayout leftLayout;

  public final FloatingActionButton fab;

  public final RelativeLayout rootLayout;

  public final RelativeLayout centerLayout;

  /**
   * A container a caller can fill with child views or fragments, since it is exposed as a
   * FrameLayout.
   */
  public final FrameLayout frameContainer;

  public final RelativeLayout rightLayout;

  public final ImageView iconThree;

  public final ImageView iconTwo;

  public final ImageView iconOne;

  public final TextView fabText;

  public final LinearLayout menuLayout;

  public final TextView menuText;

  public final ImageView closeIcon;

  /**
   * Parameters are positional, and several share a type. rootLayout, bottomLayout, centerLayout
   * and rightLayout are all RelativeLayouts, and the three icons are ImageViews, so a subclass
   * that reorders them compiles but binds the wrong views.
   */
  protected HomeFabBinding(Object _bindingComponent, View _root, int _localFieldCount,
      RelativeLayout rootLayout, ImageView iconOne, ImageView iconTwo, ImageView iconThree,
      LinearLayout menuLayout, TextView menuText, RelativeLayout bottomLayout,
      FloatingActionButton fab, TextView fabText, LinearLayout leftLayout,
      RelativeLayout centerLayout, FrameLayout frameContainer, RelativeLayout rightLayout,
      ImageView closeIcon) {
    super(_bindingComponent, _root, _localFieldCount);
    this.rootLayout = rootLayout;
    this.iconOne = iconOne;
    this.iconTwo = iconTwo;
    this.iconThree = iconThree;
    this.menuLayout = menuLayout;
    this.menuText = menuText;
    this.bottomLayout = bottomLayout;
    this.fab = fab;
    this.fabText = fabText;
    this.leftLayout = leftLayout;
    this.centerLayout = centerLayout;
    this.frameContainer = frameContainer;
    this.rightLayout = rightLayout;
    this.closeIcon = closeIcon;
  }
}
