/*
 * Gives typed, final access to the views of a profile layout: two editable text fields, several
 * labels, a list, a button, a toolbar and the containers around them. A subclass supplies the
 * views. The constructor hands the binding component, root and local field count to
 * ViewDataBinding and stores each view unchanged.
 */
package com.cymeno.fitway.customer.binding;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

public abstract class ActivityEditProfileBinding extends ViewDataBinding {
  @NonNull
  public final TextView actionbarTitle;

  @NonNull
  public final RecyclerView allExercise;

  /**
   * editEmail is a plain TextView. The editable fields are emailId and nametext, so user input is
   * read from those.
   */
  @NonNull
  public final TextView editEmail;

  @NonNull
  public final TextView editTextView4;

  @NonNull
  public final EditText emailId;

  @NonNull
  public final LinearLayout linearLayout8;

  /**
   * Text typed by the user is read from this EditText, for example via getText().
   */
  @NonNull
  public final EditText nametext;

  @NonNull
  public final TextView planInfo;

  @NonNull
  public final Button plansFilterWithDayIcon;

  @NonNull
  public final LinearLayout plansViewGroup;

  @NonNull
  public final Toolbar toolbarLayout;

  @NonNull
  public final ConstraintLayout totalMainLayout;

  /**
   * Fields are filled by position. Swapping two views of the same type, such as two of the
   * TextViews or two of the LinearLayouts, in a subclass call compiles but binds the wrong view.
   */
  protected ActivityEditProfileBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView actionbarTitle, RecyclerView allExercise, TextView editEmail, TextView editTextView4,
      EditText emailId, LinearLayout linearLayout8, EditText nametext, TextView planInfo,
      Button plansFilterWithDayIcon, LinearLayout plansViewGroup, Toolbar toolbarLayout,
      ConstraintLayout totalMainLayout) {
    super(_bindingComponent, _root, _localFieldCount);
    this.actionbarTitle = actionbarTitle;
    this.allExercise = allExercise;
    this.editEmail = editEmail;
    this.editTextView4 = editTextView4;
    this.emailId = emailId;
    this.linearLayout8 = linearLayout8;
    this.nametext = nametext;
    this.planInfo = planInfo;
    this.plansFilterWithDayIcon = plansFilterWithDayIcon;
    this.plansViewGroup = plansViewGroup;
    this.toolbarLayout = toolbarLayout;
    this.totalMainLayout = totalMainLayout;
  }
}
