/*
 * Holds a profile header's circular avatar and three text views in public final fields, set once
 * by the protected constructor.
 */
package com.cymeno.fitway.customer.binding;

import android.view.View;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

import de.hdodenhof.circleimageview.CircleImageView;

public abstract class ProfileHeaderBinding extends ViewDataBinding {
  public final CircleImageView avatar;

  public final TextView nameText;

  public final TextView statusText;

  public final TextView subtitleText;

  /**
   * nameText, subtitleText and statusText are all TextViews, so their positions must match the
   * subclass's casts.
   */
  protected ProfileHeaderBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView nameText, CircleImageView avatar, TextView subtitleText, TextView statusText) {
    super(_bindingComponent, _root, _localFieldCount);
    this.nameText = nameText;
    this.avatar = avatar;
    this.subtitleText = subtitleText;
    this.statusText = statusText;
  }
}
