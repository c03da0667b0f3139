/*
 * Keeps typed, final references to a tabbed screen's views. These are a TabLayout with a
 * ViewPager, a toolbar with a logo, a round avatar with name and subtitle labels, and a floating
 * add button. The subclass hands over the eight views once in the constructor.
 */
package com.cymeno.fitway.customer.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.Toolbar;
import androidx.databinding.ViewDataBinding;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.google.android.material.tabs.TabLayout;

import de.hdodenhof.circleimageview.CircleImageView;

public abstract class AbstractTabsBinding extends ViewDataBinding {

  @NonNull
  public final FloatingActionButton addButton;

  @NonNull
  public final CircleImageView avatarImage;

  @NonNull
  public final ImageView logoImage;

  @NonNull
  public final TextView nameText;

  @NonNull
  public final TextView subtitleText;

  /**
   * Nothing here connects this to viewPager. Screen code has to link the two, for example with
   * TabLayout.setupWithViewPager.
   */
  @NonNull
  public final TabLayout tabLayout;

  @NonNull
  public final Toolbar toolbar;

  @NonNull
  public final ViewPager viewPager;

  /**
   * nameText and subtitleText are both TextView, so the compiler cannot check their order in this
   * call.
   */
  protected AbstractTabsBinding(@NonNull Object bindingComponent, @NonNull View root,
      int localFieldCount, @NonNull CircleImageView avatarImage, @NonNull TextView nameText,
      @NonNull FloatingActionButton addButton, @NonNull ImageView logoImage,
      @NonNull TextView subtitleText, @NonNull TabLayout tabLayout, @NonNull Toolbar toolbar,
      @NonNull ViewPager viewPager) {
    super(bindingComponent, root, localFieldCount);
    this.addButton = addButton;
    this.avatarImage = avatarImage;
    this.logoImage = logoImage;
    this.nameText = nameText;
    this.subtitleText = subtitleText;
    this.tabLayout = tabLayout;
    this.toolbar = toolbar;
    this.viewPager = viewPager;
  }
}
