/*
 * Holds the views of one row in the freestyle exercise program list: a guideline, an icon, two
 * labels, a card and a divider. The views are assigned once by the constructor. Two static inflate
 * methods create the binding from the row layout, the shorter one using the default component.
 */
package com.cymeno.fitway.customer.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.Guideline;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.cymeno.fitway.mycfitness.R;
import com.google.android.material.card.MaterialCardView;

public abstract class ExerciseFreestyleItemBinding extends ViewDataBinding {
  @NonNull
  public final Guideline guideline;

  @NonNull
  public final ImageView icon;

  @NonNull
  public final TextView label1;

  @NonNull
  public final MaterialCardView card;

  @NonNull
  public final TextView label2;

  @NonNull
  public final View divider;

  protected ExerciseFreestyleItemBinding(Object _bindingComponent, View _root, int _localFieldCount,
      Guideline guideline, ImageView icon, TextView label1, MaterialCardView card, TextView label2,
      View divider) {
    super(_bindingComponent, _root, _localFieldCount);
    this.guideline = guideline;
    this.icon = icon;
    this.label1 = label1;
    this.card = card;
    this.label2 = label2;
    this.divider = divider;
  }

  /**
   * Uses DataBindingUtil's default component. When root is null, attachToRoot has no effect and
   * the row gets no layout params from a parent.
   */
  @NonNull
  public static ExerciseFreestyleItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ExerciseFreestyleItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // inflateInternal creates the concrete subclass generated for
    // item_exercise_freestyle_program_layout. The cast succeeds only if that layout's binding
    // extends this class, and otherwise it throws ClassCastException.
    return (ExerciseFreestyleItemBinding)ViewDataBinding.inflateInternal(inflater, R.layout.item_exercise_freestyle_program_layout, root, attachToRoot, component);
  }
}
