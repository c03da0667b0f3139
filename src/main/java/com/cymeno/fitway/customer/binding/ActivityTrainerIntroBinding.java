/*
 * Binds a trainer profile layout that combines a cover image, trainer details, a list, a video
 * player and a floating booking button. A subclass passes the eighteen views into the protected
 * constructor, which initialises ViewDataBinding and stores each one. The static inflate methods
 * build the layout from R.layout.activity_trainer_intro. The three-argument form supplies the
 * default binding component and delegates to the four-argument form, which asks ViewDataBinding to
 * inflate the layout and return its binding.
 */
package com.cymeno.fitway.customer.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.cymeno.fitway.mycfitness.R;
import com.google.android.exoplayer2.ui.PlayerView;
import com.google.android.material.floatingactionbutton.ExtendedFloatingActionButton;

import de.hdodenhof.circleimageview.CircleImageView;

public abstract class ActivityTrainerIntroBinding extends ViewDataBinding {
  @NonNull
  public final ExtendedFloatingActionButton bookTrainerButton;

  @NonNull
  public final LinearLayout coverLayout;

  @NonNull
  public final ImageView coverPhoto;

  @NonNull
  public final TextView descriptionTitle;

  @NonNull
  public final ConstraintLayout layout;

  @NonNull
  public final TextView personalTrainerDistance;

  @NonNull
  public final TextView personalTrainerDistance2;

  @NonNull
  public final TextView personalTrainerLocation;

  @NonNull
  public final NestedScrollView profileIntroContent;

  @NonNull
  public final LinearLayout profileIntroFeatureLayout;

  /**
   * Despite its name, this is a plain ImageView. Video playback goes through videoView.
   */
  @NonNull
  public final ImageView profileIntroVideoPlayer;

  @NonNull
  public final LinearLayout profileIntroViewGroup;

  @NonNull
  public final TextView profileIntroViewGroupText;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final TextView selectDays;

  @NonNull
  public final CircleImageView trainerImage;

  @NonNull
  public final CircleImageView trainerLocationDistanceImg;

  /**
   * An ExoPlayer PlayerView shows nothing until a player is attached to it.
   */
  @NonNull
  public final PlayerView videoView;

  /**
   * Arguments are stored by position. Many share a type (seven TextViews, three LinearLayouts, two
   * CircleImageViews), so a reordered call still compiles but binds the wrong views.
   */
  protected ActivityTrainerIntroBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ExtendedFloatingActionButton bookTrainerButton, LinearLayout coverLayout, ImageView coverPhoto,
      TextView descriptionTitle, ConstraintLayout layout, TextView personalTrainerDistance,
      TextView personalTrainerDistance2, TextView personalTrainerLocation,
      NestedScrollView profileIntroContent, LinearLayout profileIntroFeatureLayout,
      ImageView profileIntroVideoPlayer, LinearLayout profileIntroViewGroup,
      TextView profileIntroViewGroupText, RecyclerView recyclerView, TextView selectDays,
      CircleImageView trainerImage, CircleImageView trainerLocationDistanceImg,
      PlayerView videoView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.bookTrainerButton = bookTrainerButton;
    this.coverLayout = coverLayout;
    this.coverPhoto = coverPhoto;
    this.descriptionTitle = descriptionTitle;
    this.layout = layout;
    this.personalTrainerDistance = personalTrainerDistance;
    this.personalTrainerDistance2 = personalTrainerDistance2;
    this.personalTrainerLocation = personalTrainerLocation;
    this.profileIntroContent = profileIntroContent;
    this.profileIntroFeatureLayout = profileIntroFeatureLayout;
    this.profileIntroVideoPlayer = profileIntroVideoPlayer;
    this.profileIntroViewGroup = profileIntroViewGroup;
    this.profileIntroViewGroupText = profileIntroViewGroupText;
    this.recyclerView = recyclerView;
    this.selectDays = selectDays;
    this.trainerImage = trainerImage;
    this.trainerLocationDistanceImg = trainerLocationDistanceImg;
    this.videoView = videoView;
  }

  @NonNull
  public static ActivityTrainerIntroBinding inflate(@NonNull LayoutInflater inflater, ViewGroup root,
      boolean attachToRoot) {
    // DataBindingUtil.getDefaultComponent() supplies the component set for the whole app, so
    // callers need not pass one.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityTrainerIntroBinding inflate(@NonNull LayoutInflater inflater, ViewGroup root,
      boolean attachToRoot, Object component) {
    // inflateInternal has a generic return, so its result is cast to this method's type. The
    // binding created for activity_trainer_intro must therefore be this class or a subclass, or a
    // ClassCastException is thrown. When attachToRoot is true, the inflated view is also added to
    // root.
    return ViewDataBinding.inflateInternal(inflater, R.layout.activity_trainer_intro, root, attachToRoot, component);
  }
}
