/*
 * Holds twelve views of the fragment_relax screen: a collapsing toolbar inside an AppBarLayout, a
 * title and subtitle, a search input, a list, an empty-state group and a start button. The fields
 * are public, final and set once in the constructor. The static inflate methods inflate that
 * layout and return its binding, and the three-argument form supplies the default binding
 * component.
 */
package com.cymeno.fitway.customer.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import br.com.simplepass.loading_button_lib.customViews.CircularProgressButton;

import com.cymeno.fitway.mycfitness.R;
import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.CollapsingToolbarLayout;

public abstract class RelaxBinding extends ViewDataBinding {
  public final AppBarLayout appBar;

  public final ImageView backIcon;

  public final TextView hintText;

  public final RecyclerView listView;

  public final ConstraintLayout contentLayout;

  /**
   * A ConstraintLayout Group, so changing its visibility applies to every view it references at
   * once.
   */
  public final Group emptyGroup;

  /**
   * Nested in appBar, so the title area collapses as appBar scrolls.
   */
  public final CollapsingToolbarLayout collapsingToolbar;

  /**
   * From the loading button library, which can show progress inside the button.
   */
  public final CircularProgressButton startButton;

  public final EditText searchInput;

  public final TextView titleText;

  public final Toolbar toolbar;

  public final TextView subtitleText;

  /**
   * Parameters are positional. Three TextViews (titleText, subtitleText, hintText) come in a row,
   * so a subclass must pass them in that order.
   */
  protected RelaxBinding(Object _bindingComponent, View _root, int _localFieldCount,
      AppBarLayout appBar, CollapsingToolbarLayout collapsingToolbar, ImageView backIcon,
      TextView titleText, TextView subtitleText, TextView hintText, RecyclerView listView,
      Group emptyGroup, CircularProgressButton startButton, EditText searchInput,
      ConstraintLayout contentLayout, Toolbar toolbar) {
    super(_bindingComponent, _root, _localFieldCount);
    this.appBar = appBar;
    this.collapsingToolbar = collapsingToolbar;
    this.backIcon = backIcon;
    this.titleText = titleText;
    this.subtitleText = subtitleText;
    this.hintText = hintText;
    this.listView = listView;
    this.emptyGroup = emptyGroup;
    this.startButton = startButton;
    this.searchInput = searchInput;
    this.contentLayout = contentLayout;
    this.toolbar = toolbar;
  }

  /**
   * Uses the default component. With attachToRoot false, the caller adds the returned root view
   * itself.
   */
  public static RelaxBinding inflate(LayoutInflater inflater, ViewGroup root,
      boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Deprecated but still where inflation happens. component is forwarded unchanged.
   */
  @Deprecated
  public static RelaxBinding inflate(LayoutInflater inflater, ViewGroup root,
      boolean attachToRoot, Object component) {
    // The fragment_relax layout must produce a RelaxBinding, since inflateInternal returns that
    // layout's binding.
    return ViewDataBinding.inflateInternal(inflater, R.layout.fragment_relax, root, attachToRoot, component);
  }
}
