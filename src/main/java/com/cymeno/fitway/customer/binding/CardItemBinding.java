/*
 * Holds seven view references for a card item layout as final public fields. A subclass supplies
 * them once through the protected constructor, which also forwards the binding component, root and
 * local field count to ViewDataBinding.
 */
package com.cymeno.fitway.customer.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.card.MaterialCardView;

import de.hdodenhof.circleimageview.CircleImageView;

public abstract class CardItemBinding extends ViewDataBinding {
  @NonNull
  public final ImageView icon;

  @NonNull
  public final ImageView background;

  @NonNull
  public final TextView title;

  @NonNull
  public final MaterialCardView card;

  @NonNull
  public final CircleImageView avatar;

  @NonNull
  public final TextView name;

  @NonNull
  public final TextView detail;

  /**
   * Views are stored exactly as passed. Because several arguments share a type, a swapped
   * ImageView or TextView pair would still compile but bind the wrong views.
   */
  protected CardItemBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView icon, ImageView background, TextView title, MaterialCardView card,
      CircleImageView avatar, TextView name, TextView detail) {
    super(_bindingComponent, _root, _localFieldCount);
    this.icon = icon;
    this.background = background;
    this.title = title;
    this.card = card;
    this.avatar = avatar;
    this.name = name;
    this.detail = detail;
  }
}
