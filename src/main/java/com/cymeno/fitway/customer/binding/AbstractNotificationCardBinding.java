/*
 * Gives typed access to the views of a notification card and can inflate that card's layout
 * itself. The views are an icon with its container, a badge, title, message and time labels, an
 * actions row and a divider inside a frame. inflate passes the default binding component to
 * inflateInternal. inflateInternal asks the data-binding runtime to inflate item_notification_card
 * and casts the result to this type.
 */
package com.cymeno.fitway.customer.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.cymeno.fitway.mycfitness.R;

public abstract class AbstractNotificationCardBinding extends ViewDataBinding {

  @NonNull
  public final ImageView iconImage;

  @NonNull
  public final TextView messageText;

  @NonNull
  public final TextView titleText;

  @NonNull
  public final ImageView badgeImage;

  @NonNull
  public final FrameLayout iconContainer;

  @NonNull
  public final LinearLayout actionsLayout;

  @NonNull
  public final FrameLayout frameContainer;

  @NonNull
  public final TextView timeText;

  @NonNull
  public final View divider;

  /**
   * Some parameters share a type: two ImageView, two FrameLayout and three TextView. They must
   * arrive in exactly this order; a swap compiles but puts, for example, the badge view into
   * iconImage.
   */
  protected AbstractNotificationCardBinding(@NonNull Object bindingComponent, @NonNull View root,
      int localFieldCount, @NonNull FrameLayout frameContainer, @NonNull ImageView iconImage,
      @NonNull TextView titleText, @NonNull TextView messageText,
      @NonNull ImageView badgeImage, @NonNull TextView timeText,
      @NonNull LinearLayout actionsLayout, @NonNull FrameLayout iconContainer,
      @NonNull View divider) {
    super(bindingComponent, root, localFieldCount);
    this.iconImage = iconImage;
    this.messageText = messageText;
    this.titleText = titleText;
    this.badgeImage = badgeImage;
    this.iconContainer = iconContainer;
    this.actionsLayout = actionsLayout;
    this.frameContainer = frameContainer;
    this.timeText = timeText;
    this.divider = divider;
  }

  @NonNull
  public static AbstractNotificationCardBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflateInternal(inflater, root, attachToRoot,
        DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static AbstractNotificationCardBinding inflateInternal(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot,
      @Nullable Object component) {
    // The cast holds only while the binding class that the data-binding library maps to
    // item_notification_card extends this class. Otherwise it throws ClassCastException at
    // runtime.
    return (AbstractNotificationCardBinding) ViewDataBinding.inflateInternal(inflater, R.layout.item_notification_card, root, attachToRoot, component);
  }
}
