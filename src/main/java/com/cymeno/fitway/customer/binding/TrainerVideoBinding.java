/*
 * Holds the views of a trainer video screen: an ExoPlayer PlayerView, a TrainerVideo view, two
 * ExtendedFloatingActionButton views, title, description, duration and calorie text, a thumbnail,
 * a circular trainer image, a RecyclerView, a Guideline and a ProgressBar. A subclass passes the
 * thirteen views to the protected constructor, which registers the root with ViewDataBinding and
 * stores each one.
 */
package com.cymeno.fitway.customer.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.Guideline;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.cymeno.fitway.customer.utils.TrainerVideo;
import com.google.android.exoplayer2.ui.PlayerView;
import com.google.android.material.floatingactionbutton.ExtendedFloatingActionButton;

import de.hdodenhof.circleimageview.CircleImageView;

public abstract class TrainerVideoBinding extends ViewDataBinding {
  // views
  @NonNull
  public final TextView caloriesText;
  @NonNull
  public final TextView descriptionText;
  @NonNull
  public final TextView durationText;
  /**
   * A ConstraintLayout Guideline is a positioning helper that draws nothing itself.
   */
  @NonNull
  public final Guideline guideline;
  @NonNull
  public final RecyclerView listView;
  @NonNull
  public final ProgressBar progressBar;
  /**
   * primaryButton and secondaryButton share a type and come second and third in the constructor,
   * so their order in the subclass call decides which field gets which button.
   */
  @NonNull
  public final ExtendedFloatingActionButton primaryButton;
  @NonNull
  public final PlayerView playerView;
  @NonNull
  public final ExtendedFloatingActionButton secondaryButton;
  @NonNull
  public final CircleImageView trainerImage;
  @NonNull
  public final TextView titleText;
  /**
   * Typed as TrainerVideo from the app's utils package, not as a platform video class.
   */
  @NonNull
  public final TrainerVideo videoView;
  @NonNull
  public final ImageView thumbnailImage;

  /**
   * Four TextView parameters sit among the others in an order unlike the fields; a misordered call
   * with same-typed views still compiles, so subclasses must match this list.
   */
  protected TrainerVideoBinding(Object _bindingComponent, View _root, int _localFieldCount
      , android.widget.ProgressBar progressBar
      , com.google.android.material.floatingactionbutton.ExtendedFloatingActionButton primaryButton
      , com.google.android.material.floatingactionbutton.ExtendedFloatingActionButton secondaryButton
      , android.widget.TextView titleText, android.widget.TextView descriptionText
      , androidx.constraintlayout.widget.Guideline guideline, android.widget.TextView durationText
      , android.widget.TextView caloriesText, android.widget.ImageView thumbnailImage
      , com.cymeno.fitway.customer.utils.TrainerVideo videoView
      , androidx.recyclerview.widget.RecyclerView listView
      , de.hdodenhof.circleimageview.CircleImageView trainerImage
      , com.google.android.exoplayer2.ui.PlayerView playerView) {
    // Registers the root and local field count before the fields are assigned.
    super( _bindingComponent, _root, _localFieldCount );
    this.progressBar = progressBar;
    this.primaryButton = primaryButton;
    this.secondaryButton = secondaryButton;
    this.titleText = titleText;
    this.descriptionText = descriptionText;
    this.guideline = guideline;
    this.durationText = durationText;
    this.caloriesText = caloriesText;
    this.thumbnailImage = thumbnailImage;
    this.videoView = videoView;
    this.listView = listView;
    this.trainerImage = trainerImage;
    this.playerView = playerView;
  }
}
