/*
 * Holds thirteen views that support selection lists: two buttons, a checkbox, a circular avatar,
 * row text fields, several layouts and a RecyclerView. These are public final fields, set once by
 * the protected constructor.
 */
package com.cymeno.fitway.customer.binding;

import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import de.hdodenhof.circleimageview.CircleImageView;

public abstract class SelectionListBinding extends ViewDataBinding {
  public final CircleImageView avatar;

  public final Button firstButton;

  public final LinearLayout firstLayout;

  public final LinearLayout rowLayout;

  /**
   * The checkbox whose state a caller reads to see whether this row is selected.
   */
  public final CheckBox selectCheck;

  public final Button secondButton;

  public final LinearLayout itemLayout;

  public final TextView itemTitle;

  public final TextView rowFooter;

  public final TextView rowSubtitle;

  public final TextView rowTitle;

  public final TextView rowValue;

  /**
   * The list container. Each row of the list is held in the row fields above.
   */
  public final RecyclerView recyclerView;

  /**
   * Positional parameters with many shared types: four TextViews in a row (rowTitle, rowSubtitle,
   * rowValue, rowFooter) and three LinearLayouts. A mismatched order compiles silently.
   */
  protected SelectionListBinding(Object _bindingComponent, View _root, int _localFieldCount,
      Button firstButton, LinearLayout firstLayout, Button secondButton, CheckBox selectCheck,
      LinearLayout itemLayout, TextView itemTitle, CircleImageView avatar, LinearLayout rowLayout,
      TextView rowTitle, TextView rowSubtitle, TextView rowValue, TextView rowFooter,
      RecyclerView recyclerView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.firstButton = firstButton;
    this.firstLayout = firstLayout;
    this.secondButton = secondButton;
    this.selectCheck = selectCheck;
    this.itemLayout = itemLayout;
    this.itemTitle = itemTitle;
    this.avatar = avatar;
    this.rowLayout = rowLayout;
    this.rowTitle = rowTitle;
    this.rowSubtitle = rowSubtitle;
    this.rowValue = rowValue;
    this.rowFooter = rowFooter;
    this.recyclerView = recyclerView;
  }
}
