/*
 * Exposes the nineteen views of R.layout.item_exercise_card as final fields and inflates that
 * layout through the data binding library. The three-argument inflate supplies the default binding
 * component to the deprecated four-argument overload, which delegates to inflateInternal.
 * Subclasses fill the fields through the protected constructor.
 */
package com.cymeno.fitway.customer.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.cymeno.fitway.mycfitness.R;

public abstract class ExerciseCardBinding extends ViewDataBinding {
  public final TextView nameText;

  public final TextView descriptionText;

  public final TextView durationText;

  public final TextView setsText;

  public final FrameLayout mediaFrame;

  public final ConstraintLayout exerciseLayout;

  public final TextView repsText;

  public final TextView weightText;

  public final TextView restText;

  public final TextView targetText;

  /**
   * exerciseCard is the only CardView here; thumbnailFrame and mediaFrame are the two
   * FrameLayouts.
   */
  public final CardView exerciseCard;

  public final TextView noteText;

  public final TextView tipText;

  public final FrameLayout thumbnailFrame;

  public final ImageView thumbnailImage;

  public final TextView countText;

  public final TextView levelText;

  public final TextView statusText;

  public final TextView dateText;

  /**
   * Fourteen of the nineteen arguments are TextViews and two are FrameLayouts, so a positional
   * mix-up still compiles. Compare a subclass's argument order against this list whenever either
   * changes. Each final field is set exactly once.
   */
  protected ExerciseCardBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView nameText, TextView descriptionText, TextView durationText, TextView setsText,
      FrameLayout mediaFrame, ConstraintLayout exerciseLayout, TextView repsText,
      TextView weightText, TextView restText, TextView targetText, CardView exerciseCard,
      TextView noteText, TextView tipText, FrameLayout thumbnailFrame, ImageView thumbnailImage,
      TextView countText, TextView levelText, TextView statusText, TextView dateText) {
    super(_bindingComponent, _root, _localFieldCount);
    this.nameText = nameText;
    this.descriptionText = descriptionText;
    this.durationText = durationText;
    this.setsText = setsText;
    this.mediaFrame = mediaFrame;
    this.exerciseLayout = exerciseLayout;
    this.repsText = repsText;
    this.weightText = weightText;
    this.restText = restText;
    this.targetText = targetText;
    this.exerciseCard = exerciseCard;
    this.noteText = noteText;
    this.tipText = tipText;
    this.thumbnailFrame = thumbnailFrame;
    this.thumbnailImage = thumbnailImage;
    this.countText = countText;
    this.levelText = levelText;
    this.statusText = statusText;
    this.dateText = dateText;
  }

  /**
   * With attachToParent true, the new root is added to parent; with false, parent only supplies
   * layout parameters and the caller attaches the returned root.
   */
  public static ExerciseCardBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    return inflate(inflater, parent, attachToParent, DataBindingUtil.getDefaultComponent());
  }

  /**
   * inflateInternal's result is assigned to this type, so the layout must be bound by an
   * ExerciseCardBinding subclass or the call fails with ClassCastException.
   */
  @Deprecated
  public static ExerciseCardBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent, Object bindingComponent) {
    return ViewDataBinding.inflateInternal(inflater, R.layout.item_exercise_card, parent, attachToParent, bindingComponent);
  }
}
