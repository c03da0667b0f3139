/*
 * Holds six views of a summary card for a concrete subclass to fill in: the CardView, two
 * LinearLayouts and three TextViews. No inflate helper is declared here, so the binding must be
 * created elsewhere.
 */
package com.cymeno.fitway.customer.binding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.cardview.widget.CardView;
import androidx.databinding.ViewDataBinding;

public abstract class SummaryCardBinding2 extends ViewDataBinding {

  @NonNull
  public final CardView summaryCard;

  @NonNull
  public final LinearLayout detailsLayout;

  @NonNull
  public final TextView headingText;

  @NonNull
  public final LinearLayout actionsLayout;

  @NonNull
  public final TextView valueText;

  @NonNull
  public final TextView captionText;

  /**
   * Each argument lands in the field of the same name. The three TextViews and two LinearLayouts
   * must be passed in declared order, because a swap between them compiles unnoticed.
   */
  protected SummaryCardBinding2(Object _bindingComponent, View _root, int _localFieldCount,
      CardView summaryCard, LinearLayout detailsLayout, TextView headingText,
      LinearLayout actionsLayout, TextView valueText, TextView captionText) {
    super(_bindingComponent, _root, _localFieldCount);
    this.summaryCard = summaryCard;
    this.detailsLayout = detailsLayout;
    this.headingText = headingText;
    this.actionsLayout = actionsLayout;
    this.valueText = valueText;
    this.captionText = captionText;
  }
}
