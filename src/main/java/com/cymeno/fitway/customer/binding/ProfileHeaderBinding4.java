/*
 * Holds the views of a profile header: three CircleImageView views from the hdodenhof library, a
 * name TextView and a LinearLayout container. A subclass passes them to the protected constructor,
 * which registers the root and stores each view.
 */
package com.cymeno.fitway.customer.binding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

import de.hdodenhof.circleimageview.CircleImageView;

public abstract class ProfileHeaderBinding4 extends ViewDataBinding {
  // views
  @NonNull
  public final LinearLayout container;
  @NonNull
  public final CircleImageView profileImage;
  @NonNull
  public final CircleImageView badgeImage;
  @NonNull
  public final TextView nameText;
  @NonNull
  public final CircleImageView avatarImage;

  /**
   * profileImage, badgeImage and avatarImage share a type and come first, second and fourth; a
   * subclass that misorders them still compiles but shows each image in the wrong place.
   */
  protected ProfileHeaderBinding4(Object _bindingComponent, View _root, int _localFieldCount
      , de.hdodenhof.circleimageview.CircleImageView profileImage
      , de.hdodenhof.circleimageview.CircleImageView badgeImage
      , android.widget.TextView nameText, de.hdodenhof.circleimageview.CircleImageView avatarImage
      , android.widget.LinearLayout container) {
    super( _bindingComponent, _root, _localFieldCount );
    this.profileImage = profileImage;
    this.badgeImage = badgeImage;
    this.nameText = nameText;
    this.avatarImage = avatarImage;
    this.container = container;
  }
}
