/*
 * Base binding that holds twenty-one final view references and contains no logic. They range from
 * a floating action button and a bottom sheet to an ExoPlayer PlayerView and a ViewPager2. A
 * subclass finds and casts the views and passes them to the protected constructor. The constructor
 * first initialises the ViewDataBinding state, then copies each argument to the field of the same
 * name. Callers read the public fields directly, and none of them can be reassigned after
 * construction.
 */
package com.cymeno.fitway.customer.binding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

/**
 * Base binding of the old trainer intro screen (activity_trainer_intro_old): video, bottom sheet with the trainer's
 * name, level, languages, rating and specialisations, chat, share and package buttons.
 */
public abstract class PlayerFeedBinding extends ViewDataBinding {
  @NonNull
  public final com.google.android.material.floatingactionbutton.ExtendedFloatingActionButton fab;

  @NonNull
  public final android.widget.LinearLayout chatLayout;

  @NonNull
  public final android.widget.ImageView coverImage;

  @NonNull
  public final android.widget.TextView titleText;

  @NonNull
  public final androidx.constraintlayout.widget.ConstraintLayout bottomSheet;

  @NonNull
  public final android.widget.TextView dateText;

  @NonNull
  public final android.widget.TextView timeText;

  @NonNull
  public final android.widget.TextView durationText;

  @NonNull
  public final androidx.core.widget.NestedScrollView scrollView;

  @NonNull
  public final android.widget.TextView captionText;

  @NonNull
  public final android.widget.TextView descriptionText;

  @NonNull
  public final android.widget.LinearLayout tagsLayout;

  @NonNull
  public final android.widget.ImageView thumbnail;

  @NonNull
  public final android.widget.LinearLayout shareLayout;

  @NonNull
  public final android.widget.TextView shareText;

  @NonNull
  public final androidx.recyclerview.widget.RecyclerView commentsList;

  @NonNull
  public final android.widget.TextView countText;

  /**
   * avatarImage and ownerAvatar share the CircleImageView type, so only their parameter position
   * tells them apart.
   */
  @NonNull
  public final de.hdodenhof.circleimageview.CircleImageView avatarImage;

  @NonNull
  public final de.hdodenhof.circleimageview.CircleImageView ownerAvatar;

  @NonNull
  public final com.google.android.exoplayer2.ui.PlayerView playerView;

  @NonNull
  public final androidx.viewpager2.widget.ViewPager2 viewPager;

  /**
   * Subclasses must pass views in exactly this parameter order. Many neighbours share a type, such
   * as the eight TextViews from titleText to countText or the four LinearLayouts and ImageViews. A
   * swap among them still compiles and binds a field to the wrong view without any error.
   */
  protected PlayerFeedBinding(Object _bindingComponent, View _root, int _localFieldCount
      , com.google.android.material.floatingactionbutton.ExtendedFloatingActionButton fab
      , android.widget.LinearLayout chatLayout
      , android.widget.ImageView coverImage
      , android.widget.TextView titleText
      , androidx.constraintlayout.widget.ConstraintLayout bottomSheet
      , android.widget.TextView dateText
      , android.widget.TextView timeText
      , android.widget.TextView durationText
      , androidx.core.widget.NestedScrollView scrollView
      , android.widget.TextView captionText
      , android.widget.TextView descriptionText
      , android.widget.LinearLayout tagsLayout
      , android.widget.ImageView thumbnail
      , android.widget.LinearLayout shareLayout
      , android.widget.TextView shareText
      , androidx.recyclerview.widget.RecyclerView commentsList
      , android.widget.TextView countText
      , de.hdodenhof.circleimageview.CircleImageView avatarImage
      , de.hdodenhof.circleimageview.CircleImageView ownerAvatar
      , com.google.android.exoplayer2.ui.PlayerView playerView
      , androidx.viewpager2.widget.ViewPager2 viewPager) {
    // Java requires super to run first. The base uses _localFieldCount to size its tracking of
    // observable fields; 0 means none are watched.
    super(_bindingComponent, _root, _localFieldCount);
    this.fab = fab;
    this.chatLayout = chatLayout;
    this.coverImage = coverImage;
    this.titleText = titleText;
    this.bottomSheet = bottomSheet;
    this.dateText = dateText;
    this.timeText = timeText;
    this.durationText = durationText;
    this.scrollView = scrollView;
    this.captionText = captionText;
    this.descriptionText = descriptionText;
    this.tagsLayout = tagsLayout;
    this.thumbnail = thumbnail;
    this.shareLayout = shareLayout;
    this.shareText = shareText;
    this.commentsList = commentsList;
    this.countText = countText;
    this.avatarImage = avatarImage;
    this.ownerAvatar = ownerAvatar;
    this.playerView = playerView;
    this.viewPager = viewPager;
  }
}
