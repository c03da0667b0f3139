/*
 * Holds seventeen views of a video detail screen, among them an ExoPlayer PlayerView, texts for
 * title, description, duration, calories, level and category, a comment input, start and share
 * buttons and a progress bar. These are public final fields, set once by the protected
 * constructor.
 */
package com.cymeno.fitway.customer.binding;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import com.google.android.exoplayer2.ui.PlayerView;

public abstract class VideoDetailBinding extends ViewDataBinding {
  public final LinearLayout actionLayout;

  public final CardView cardView;

  public final TextView categoryText;

  public final ConstraintLayout contentLayout;

  public final EditText commentInput;

  public final Button startButton;

  public final Button shareButton;

  /**
   * The ExoPlayer UI view. It plays only after a player instance is attached to it.
   */
  public final PlayerView playerView;

  public final TextView descriptionText;

  public final TextView durationText;

  /**
   * Exposed so callers can show or hide loading state around playback or data loading.
   */
  public final ProgressBar progressBar;

  public final TextView caloriesText;

  public final TextView levelText;

  public final LinearLayout containerLayout;

  public final TextView subtitleText;

  public final Toolbar toolbar;

  public final TextView titleText;

  /**
   * Seventeen positional parameters, including seven TextViews and two Buttons. The assignments
   * are done by name in a different order, so only the parameter order matters to subclasses.
   */
  protected VideoDetailBinding(Object _bindingComponent, View _root, int _localFieldCount,
      LinearLayout actionLayout, CardView cardView, EditText commentInput, TextView titleText,
      Button startButton, Button shareButton, TextView descriptionText, TextView durationText,
      ProgressBar progressBar, TextView caloriesText, TextView levelText, TextView categoryText,
      LinearLayout containerLayout, Toolbar toolbar, ConstraintLayout contentLayout,
      PlayerView playerView, TextView subtitleText) {
    super(_bindingComponent, _root, _localFieldCount);
    this.containerLayout = containerLayout;
    this.cardView = cardView;
    this.commentInput = commentInput;
    this.titleText = titleText;
    this.startButton = startButton;
    this.shareButton = shareButton;
    this.descriptionText = descriptionText;
    this.durationText = durationText;
    this.progressBar = progressBar;
    this.caloriesText = caloriesText;
    this.levelText = levelText;
    this.categoryText = categoryText;
    this.actionLayout = actionLayout;
    this.toolbar = toolbar;
    this.contentLayout = contentLayout;
    this.playerView = playerView;
    this.subtitleText = subtitleText;
  }
}
