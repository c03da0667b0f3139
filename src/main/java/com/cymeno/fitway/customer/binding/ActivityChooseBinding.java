/*
 * Exposes the views of a layout with two buttons, a check box, text views, a circular image and a
 * list as final fields, each set once at construction. A subclass supplies the views. The
 * constructor forwards the binding component, root and local field count to ViewDataBinding, then
 * assigns the thirteen fields in parameter order.
 */
package com.cymeno.fitway.customer.binding;

import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import de.hdodenhof.circleimageview.CircleImageView;

public abstract class ActivityChooseBinding extends ViewDataBinding {
  @NonNull
  public final Button btnCancel;

  @NonNull
  public final LinearLayout confirmButtonsLayout;

  /**
   * Although its name shares a prefix with confirmButtonsLayout, this field is a Button, not a
   * LinearLayout, and it is a separate view.
   */
  @NonNull
  public final Button confirmButtonsLayout2;

  @NonNull
  public final CheckBox conformGetNotification;

  @NonNull
  public final LinearLayout content;

  @NonNull
  public final TextView contentDescription;

  /**
   * CircleImageView extends ImageView, so it accepts the usual image-setting calls and draws the
   * image clipped to a circle.
   */
  @NonNull
  public final CircleImageView imageValue;

  @NonNull
  public final LinearLayout infoRow;

  @NonNull
  public final TextView infoTitle;

  @NonNull
  public final TextView mbpPlanCardGymName;

  @NonNull
  public final TextView planDuration;

  @NonNull
  public final TextView previousBreakpoints;

  @NonNull
  public final RecyclerView recyclerView;

  /**
   * Views are matched to fields only by position. Several parameters share a type (five TextViews
   * and three LinearLayouts), so swapping two of them in a caller still compiles but binds the
   * wrong view.
   */
  protected ActivityChooseBinding(Object _bindingComponent, View _root, int _localFieldCount,
      Button btnCancel, LinearLayout confirmButtonsLayout, Button confirmButtonsLayout2,
      CheckBox conformGetNotification, LinearLayout content, TextView contentDescription,
      CircleImageView imageValue, LinearLayout infoRow, TextView infoTitle,
      TextView mbpPlanCardGymName, TextView planDuration, TextView previousBreakpoints,
      RecyclerView recyclerView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.btnCancel = btnCancel;
    this.confirmButtonsLayout = confirmButtonsLayout;
    this.confirmButtonsLayout2 = confirmButtonsLayout2;
    this.conformGetNotification = conformGetNotification;
    this.content = content;
    this.contentDescription = contentDescription;
    this.imageValue = imageValue;
    this.infoRow = infoRow;
    this.infoTitle = infoTitle;
    this.mbpPlanCardGymName = mbpPlanCardGymName;
    this.planDuration = planDuration;
    this.previousBreakpoints = previousBreakpoints;
    this.recyclerView = recyclerView;
  }
}
