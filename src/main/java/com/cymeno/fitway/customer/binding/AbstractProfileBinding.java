/*
 * Holds typed, final references to every view of a user profile screen. These are cover and round
 * profile images; name, email, phone, gender, height, weight, level and points labels; edit and
 * logout buttons; and two lists for history and stats. A subclass maps the sixteen views and
 * passes them once to the protected constructor. The class adds no behavior beyond exposing them.
 */
package com.cymeno.fitway.customer.binding;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import de.hdodenhof.circleimageview.CircleImageView;

public abstract class AbstractProfileBinding extends ViewDataBinding {

  @NonNull
  public final ImageView coverImage;

  @NonNull
  public final Button editButton;

  @NonNull
  public final TextView emailText;

  @NonNull
  public final TextView genderText;

  @NonNull
  public final TextView heightText;

  @NonNull
  public final RecyclerView historyRecycler;

  @NonNull
  public final TextView levelText;

  @NonNull
  public final Button logoutButton;

  @NonNull
  public final TextView nameText;

  @NonNull
  public final TextView phoneText;

  @NonNull
  public final TextView pointsText;

  /**
   * CircleImageView from the hdodenhof library draws its image clipped to a circle.
   */
  @NonNull
  public final CircleImageView profileImage;

  @NonNull
  public final ConstraintLayout profileLayout;

  @NonNull
  public final RecyclerView statsRecycler;

  @NonNull
  public final Toolbar toolbar;

  @NonNull
  public final TextView weightText;

  /**
   * There are eight TextView, two Button and two RecyclerView parameters, so position is the only
   * thing tying a view to its field. Swapping heightText and weightText, or historyRecycler and
   * statsRecycler, compiles and shows data in the wrong place.
   */
  protected AbstractProfileBinding(@NonNull Object bindingComponent, @NonNull View root,
      int localFieldCount, @NonNull ImageView coverImage, @NonNull Button editButton,
      @NonNull TextView emailText, @NonNull ConstraintLayout profileLayout,
      @NonNull TextView genderText, @NonNull TextView heightText, @NonNull TextView levelText,
      @NonNull Button logoutButton, @NonNull TextView nameText, @NonNull TextView phoneText,
      @NonNull RecyclerView historyRecycler, @NonNull RecyclerView statsRecycler,
      @NonNull TextView pointsText, @NonNull Toolbar toolbar, @NonNull TextView weightText,
      @NonNull CircleImageView profileImage) {
    super(bindingComponent, root, localFieldCount);
    this.coverImage = coverImage;
    this.editButton = editButton;
    this.emailText = emailText;
    this.genderText = genderText;
    this.heightText = heightText;
    this.historyRecycler = historyRecycler;
    this.levelText = levelText;
    this.logoutButton = logoutButton;
    this.nameText = nameText;
    this.phoneText = phoneText;
    this.pointsText = pointsText;
    this.profileImage = profileImage;
    this.profileLayout = profileLayout;
    this.statsRecycler = statsRecycler;
    this.toolbar = toolbar;
    this.weightText = weightText;
  }
}
