/*
 * Holds five views of a list row, namely a title, an avatar, a name, a detail line and an icon, as
 * final public fields. A subclass supplies them through the protected constructor, which forwards
 * the rest to ViewDataBinding.
 */
package com.cymeno.fitway.customer.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

import de.hdodenhof.circleimageview.CircleImageView;

public abstract class ListItemBinding extends ViewDataBinding {
  @NonNull
  public final TextView title;

  @NonNull
  public final CircleImageView avatar;

  @NonNull
  public final TextView name;

  @NonNull
  public final TextView detail;

  @NonNull
  public final ImageView icon;

  /**
   * Stored in the given order. title, name and detail are all TextViews, so their order matters
   * even though the compiler cannot check it.
   */
  protected ListItemBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView title, CircleImageView avatar, TextView name, TextView detail, ImageView icon) {
    super(_bindingComponent, _root, _localFieldCount);
    this.title = title;
    this.avatar = avatar;
    this.name = name;
    this.detail = detail;
    this.icon = icon;
  }
}
