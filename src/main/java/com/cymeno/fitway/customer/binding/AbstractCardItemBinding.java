/*
 * Keeps typed, final references to the views of one card row: a round avatar, name, subtitle,
 * value, unit and date labels and a details container, all held in a CardView. Subclasses supply
 * the views once through the constructor.
 */
package com.cymeno.fitway.customer.binding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.cardview.widget.CardView;
import androidx.databinding.ViewDataBinding;

import de.hdodenhof.circleimageview.CircleImageView;

public abstract class AbstractCardItemBinding extends ViewDataBinding {

  @NonNull
  public final CircleImageView avatarImage;

  @NonNull
  public final CardView cardView;

  @NonNull
  public final TextView dateText;

  @NonNull
  public final LinearLayout detailsLayout;

  @NonNull
  public final TextView nameText;

  @NonNull
  public final TextView subtitleText;

  @NonNull
  public final TextView unitText;

  @NonNull
  public final TextView valueText;

  /**
   * The parameters come in a different order from the field declarations. Five of them are
   * TextView, so a caller that passes them out of order still compiles but puts text in the wrong
   * label.
   */
  protected AbstractCardItemBinding(@NonNull Object bindingComponent, @NonNull View root,
      int localFieldCount, @NonNull CardView cardView, @NonNull TextView nameText,
      @NonNull TextView subtitleText, @NonNull LinearLayout detailsLayout,
      @NonNull TextView valueText, @NonNull TextView unitText,
      @NonNull TextView dateText, @NonNull CircleImageView avatarImage) {
    super(bindingComponent, root, localFieldCount);
    this.avatarImage = avatarImage;
    this.cardView = cardView;
    this.dateText = dateText;
    this.detailsLayout = detailsLayout;
    this.nameText = nameText;
    this.subtitleText = subtitleText;
    this.unitText = unitText;
    this.valueText = valueText;
  }
}
