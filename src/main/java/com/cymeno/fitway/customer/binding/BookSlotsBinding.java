/*
 * Holds typed references to the views of the PT payment summary layout. A subclass constructor
 * passes them in once, and they are then kept as final fields. Ten of the views are each stored
 * under two field names, so code written against either naming reads the same view object. The
 * slot list has only one name. Because each pair points at one instance, a change made through one
 * name, such as setText or a click listener, also shows through the other.
 */
package com.cymeno.fitway.customer.binding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

/**
 * Base binding of the PT payment summary (activity_pt_payment_summary). Its two screens name the views
 * differently (PtPaymentSummaryActivity, TrainerPtPaymentSummaryActivity), so each view has both names.
 */
public abstract class BookSlotsBinding extends ViewDataBinding {
  /**
   * amount and amountText are the same TextView, and so are the other name pairs below; the
   * constructor assigns both names from one parameter.
   */
  @NonNull
  public final android.widget.TextView amount;

  @NonNull
  public final android.widget.TextView amountText;

  @NonNull
  public final android.widget.TextView amountDiscount;

  @NonNull
  public final android.widget.TextView originalAmountText;

  @NonNull
  public final android.widget.ImageView back;

  @NonNull
  public final android.widget.ImageView backButton;

  @NonNull
  public final android.widget.Button bookSlots;

  @NonNull
  public final android.widget.Button bookSlotsButton;

  @NonNull
  public final android.widget.Button bookTrainerButton;

  /**
   * payButton is the bookTrainerButton view, so a click listener set through one name replaces one
   * set through the other.
   */
  @NonNull
  public final android.widget.Button payButton;

  @NonNull
  public final android.widget.CheckBox checkBox;

  @NonNull
  public final android.widget.CheckBox walletCheckBox;

  @NonNull
  public final android.widget.TextView couponView;

  @NonNull
  public final android.widget.TextView couponText;

  @NonNull
  public final android.widget.TextView daysView;

  @NonNull
  public final android.widget.TextView daysText;

  @NonNull
  public final android.widget.ImageView logoImage;

  @NonNull
  public final android.widget.ImageView trainerImage;

  @NonNull
  public final android.widget.TextView nameView;

  @NonNull
  public final android.widget.TextView trainerNameText;

  /**
   * The only view with a single name.
   */
  @NonNull
  public final androidx.recyclerview.widget.RecyclerView slotsRecycler;

  /**
   * Takes eleven views in the order the subclass unpacks them from its bindings array. Several
   * parameters share a type (amount and amountDiscount are both TextViews, for example), so a
   * reordered call still compiles and quietly puts a view in the wrong field.
   */
  protected BookSlotsBinding(Object _bindingComponent, View _root, int _localFieldCount
      , android.widget.TextView amount
      , android.widget.TextView amountDiscount
      , android.widget.ImageView back
      , android.widget.Button bookSlots
      , android.widget.Button bookTrainerButton
      , android.widget.CheckBox checkBox
      , android.widget.TextView couponView
      , android.widget.TextView daysView
      , android.widget.ImageView logoImage
      , android.widget.TextView nameView
      , androidx.recyclerview.widget.RecyclerView slotsRecycler) {
    // The base class is built first. The subclass passes 0 for _localFieldCount, so the binding
    // observes no fields.
    super(_bindingComponent, _root, _localFieldCount);
    this.amount = amount;
    this.amountText = amount;
    this.amountDiscount = amountDiscount;
    this.originalAmountText = amountDiscount;
    this.back = back;
    this.backButton = back;
    this.bookSlots = bookSlots;
    this.bookSlotsButton = bookSlots;
    this.bookTrainerButton = bookTrainerButton;
    this.payButton = bookTrainerButton;
    this.checkBox = checkBox;
    this.walletCheckBox = checkBox;
    this.couponView = couponView;
    this.couponText = couponView;
    this.daysView = daysView;
    this.daysText = daysView;
    this.logoImage = logoImage;
    this.trainerImage = logoImage;
    this.nameView = nameView;
    this.trainerNameText = nameView;
    this.slotsRecycler = slotsRecycler;
  }
}
