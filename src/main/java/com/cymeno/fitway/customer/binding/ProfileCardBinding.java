/*
 * Holds eleven views of a profile card, namely name, email, level, goal, weight and height texts,
 * a circular avatar, two icons, an edit label and a divider, in public final fields. A subclass
 * sets them once through the protected constructor.
 */
package com.cymeno.fitway.customer.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

import de.hdodenhof.circleimageview.CircleImageView;

public abstract class ProfileCardBinding extends ViewDataBinding {
  /**
   * Typed as a plain View because it is only a separator, so only View methods are available on
   * it.
   */
  public final View divider;

  /**
   * A TextView, not an EditText, despite the name.
   */
  public final TextView editText;

  public final TextView levelText;

  public final TextView goalText;

  public final TextView weightText;

  public final TextView heightText;

  public final CircleImageView avatar;

  public final TextView emailText;

  public final TextView nameText;

  public final ImageView leftIcon;

  public final ImageView rightIcon;

  /**
   * Positional parameters: the six TextViews and two ImageViews must be passed in exactly this
   * order, because swaps between same-typed views still compile.
   */
  protected ProfileCardBinding(Object _bindingComponent, View _root, int _localFieldCount,
      View divider, TextView nameText, TextView emailText, ImageView leftIcon, ImageView rightIcon,
      TextView levelText, TextView goalText, TextView weightText, TextView heightText,
      CircleImageView avatar, TextView editText) {
    super(_bindingComponent, _root, _localFieldCount);
    this.divider = divider;
    this.nameText = nameText;
    this.emailText = emailText;
    this.leftIcon = leftIcon;
    this.rightIcon = rightIcon;
    this.levelText = levelText;
    this.goalText = goalText;
    this.weightText = weightText;
    this.heightText = heightText;
    this.avatar = avatar;
    this.editText = editText;
  }
}
