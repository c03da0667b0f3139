/*
 * Gives typed access to the views of a profile-editing form: a circular profile image, an EditText
 * with error, hint and counter labels, five CardView sections, two ConstraintLayout containers,
 * two ProgressBar views and a toolbar. A subclass locates the twenty-three views and hands them to
 * the protected constructor in its parameter order. The constructor passes the root to
 * ViewDataBinding and then stores each view in a final field.
 */
package com.cymeno.fitway.customer.binding;

import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.Toolbar;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.Barrier;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import de.hdodenhof.circleimageview.CircleImageView;

public abstract class EditProfileBinding2 extends ViewDataBinding {
  // views
  @NonNull
  public final Barrier barrier;
  @NonNull
  public final LinearLayout buttonLayout;
  @NonNull
  public final CardView firstCard;
  @NonNull
  public final CardView fourthCard;
  @NonNull
  public final CardView headerCard;
  @NonNull
  public final CardView secondCard;
  @NonNull
  public final CardView thirdCard;
  @NonNull
  public final TextView counterText;
  @NonNull
  public final TextView errorText;
  /**
   * The only EditText field, and the only view in this binding that takes typed input.
   */
  @NonNull
  public final EditText inputField;
  @NonNull
  public final TextView labelText;
  /**
   * loadingBar and uploadBar are both ProgressBar and arrive as adjacent arguments, the eighteenth
   * and nineteenth, so their order in the subclass call decides which bar each field points to.
   */
  @NonNull
  public final ProgressBar loadingBar;
  @NonNull
  public final CircleImageView profileImage;
  @NonNull
  public final TextView subtitleText;
  @NonNull
  public final TextView summaryText;
  @NonNull
  public final Toolbar toolbar;
  @NonNull
  public final TextView titleText;
  @NonNull
  public final TextView valueText;
  @NonNull
  public final TextView footerText;
  @NonNull
  public final ConstraintLayout formLayout;
  @NonNull
  public final ConstraintLayout contentLayout;
  /**
   * Separate from loadingBar, so each bar can be shown or hidden on its own.
   */
  @NonNull
  public final ProgressBar uploadBar;
  @NonNull
  public final TextView hintText;

  /**
   * Parameters follow a different sequence from the field declarations. The five CardView
   * arguments and the many TextView arguments share types, so a misordered call still compiles and
   * only shows up as wrong views at runtime.
   */
  protected EditProfileBinding2(Object _bindingComponent, View _root, int _localFieldCount
      , de.hdodenhof.circleimageview.CircleImageView profileImage
      , androidx.cardview.widget.CardView headerCard
      , androidx.constraintlayout.widget.Barrier barrier
      , android.widget.LinearLayout buttonLayout
      , android.widget.TextView titleText, android.widget.TextView subtitleText
      , android.widget.TextView valueText, android.widget.TextView labelText
      , androidx.cardview.widget.CardView firstCard
      , android.widget.TextView summaryText
      , androidx.cardview.widget.CardView secondCard
      , android.widget.EditText inputField
      , androidx.constraintlayout.widget.ConstraintLayout formLayout
      , android.widget.TextView errorText
      , androidx.constraintlayout.widget.ConstraintLayout contentLayout
      , androidx.cardview.widget.CardView thirdCard
      , android.widget.TextView footerText
      , android.widget.ProgressBar loadingBar
      , android.widget.ProgressBar uploadBar
      , androidx.appcompat.widget.Toolbar toolbar
      , android.widget.TextView hintText, androidx.cardview.widget.CardView fourthCard
      , android.widget.TextView counterText) {
    // Registers the root and the local field count with ViewDataBinding before any view field is
    // set.
    super( _bindingComponent, _root, _localFieldCount );
    this.profileImage = profileImage;
    this.headerCard = headerCard;
    this.barrier = barrier;
    this.buttonLayout = buttonLayout;
    this.titleText = titleText;
    this.subtitleText = subtitleText;
    this.valueText = valueText;
    this.labelText = labelText;
    this.firstCard = firstCard;
    this.summaryText = summaryText;
    this.secondCard = secondCard;
    this.inputField = inputField;
    this.formLayout = formLayout;
    this.errorText = errorText;
    this.contentLayout = contentLayout;
    this.thirdCard = thirdCard;
    this.footerText = footerText;
    this.loadingBar = loadingBar;
    this.uploadBar = uploadBar;
    this.toolbar = toolbar;
    this.hintText = hintText;
    this.fourthCard = fourthCard;
    this.counterText = counterText;
  }
}
