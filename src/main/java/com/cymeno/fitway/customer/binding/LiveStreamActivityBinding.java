/*
 * Holds nineteen final view references for one screen and exposes them to callers, with no logic
 * of its own. A concrete subclass looks the views up, casts them and passes them to the protected
 * constructor. The constructor sets up the ViewDataBinding state, then stores each view in the
 * field of the same name. Because the fields are public and final, callers read views directly and
 * never see them change after construction.
 */
package com.cymeno.fitway.customer.binding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

/**
 * Base binding of the live class screen (activity_live_stream): stream player, heart-rate and calorie cards,
 * top users, comments and the comment input.
 */
public abstract class LiveStreamActivityBinding extends ViewDataBinding {
  @NonNull
  public final androidx.constraintlayout.widget.ConstraintLayout rootLayout;

  @NonNull
  public final android.widget.TextView playerStatusText;

  @NonNull
  public final android.widget.ImageView sendButton;

  @NonNull
  public final android.widget.ProgressBar bufferingProgress;

  @NonNull
  public final android.widget.LinearLayout calorieCard;

  @NonNull
  public final android.widget.TextView caloriesText;

  @NonNull
  public final android.widget.ImageView scanButton;

  @NonNull
  public final android.widget.ImageView chatToggle;

  @NonNull
  public final androidx.recyclerview.widget.RecyclerView commentsList;

  @NonNull
  public final android.widget.RelativeLayout commentInputLayout;

  @NonNull
  public final android.widget.EditText messageInput;

  @NonNull
  public final android.widget.TextView heartRateText;

  @NonNull
  public final android.widget.LinearLayout zoneIndicator;

  @NonNull
  public final android.widget.TextView memberCountText;

  @NonNull
  public final android.widget.ImageView gymLogoImage;

  @NonNull
  public final android.widget.ImageView sensorButton;

  @NonNull
  public final androidx.recyclerview.widget.RecyclerView topUsersList;

  /**
   * Typed as ExoPlayer's PlayerView, so a subclass must supply a view of that class here; a player
   * is attached to it by calling its setPlayer.
   */
  @NonNull
  public final com.google.android.exoplayer2.ui.PlayerView videoView;

  @NonNull
  public final android.widget.ImageView whiteScreen;

  /**
   * The parameter order is the contract with subclasses, which pass their cast views in exactly
   * this sequence. Many neighbours share a type, such as the two RecyclerViews or the six
   * ImageViews, so swapping two of them still compiles and silently points a field at the wrong
   * view.
   */
  protected LiveStreamActivityBinding(Object _bindingComponent, View _root, int _localFieldCount
      , androidx.constraintlayout.widget.ConstraintLayout rootLayout
      , android.widget.TextView playerStatusText
      , android.widget.ImageView sendButton
      , android.widget.ProgressBar bufferingProgress
      , android.widget.LinearLayout calorieCard
      , android.widget.TextView caloriesText
      , android.widget.ImageView scanButton
      , android.widget.ImageView chatToggle
      , androidx.recyclerview.widget.RecyclerView commentsList
      , android.widget.RelativeLayout commentInputLayout
      , android.widget.EditText messageInput
      , android.widget.TextView heartRateText
      , android.widget.LinearLayout zoneIndicator
      , android.widget.TextView memberCountText
      , android.widget.ImageView gymLogoImage
      , android.widget.ImageView sensorButton
      , androidx.recyclerview.widget.RecyclerView topUsersList
      , com.google.android.exoplayer2.ui.PlayerView videoView
      , android.widget.ImageView whiteScreen) {
    // Java requires super to run first. The base uses _localFieldCount to size its bookkeeping for
    // observable fields; a count of 0 means none are watched.
    super(_bindingComponent, _root, _localFieldCount);
    this.rootLayout = rootLayout;
    this.playerStatusText = playerStatusText;
    this.sendButton = sendButton;
    this.bufferingProgress = bufferingProgress;
    this.calorieCard = calorieCard;
    this.caloriesText = caloriesText;
    this.scanButton = scanButton;
    this.chatToggle = chatToggle;
    this.commentsList = commentsList;
    this.commentInputLayout = commentInputLayout;
    this.messageInput = messageInput;
    this.heartRateText = heartRateText;
    this.zoneIndicator = zoneIndicator;
    this.memberCountText = memberCountText;
    this.gymLogoImage = gymLogoImage;
    this.sensorButton = sensorButton;
    this.topUsersList = topUsersList;
    this.videoView = videoView;
    this.whiteScreen = whiteScreen;
  }
}
