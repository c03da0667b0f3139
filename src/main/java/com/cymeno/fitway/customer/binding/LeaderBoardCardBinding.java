/*
 * Holds the nine child views of the live exercise leaderboard card layout and creates that binding
 * by inflation. Both inflate overloads end in ViewDataBinding.inflateInternal with the
 * item_exercise_live_leader_board_card layout, and the three-argument form supplies
 * DataBindingUtil's default component. The constructor is protected, so instances come from a
 * concrete subclass.
 */
package com.cymeno.fitway.customer.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.Barrier;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.cymeno.fitway.mycfitness.R;

import de.hdodenhof.circleimageview.CircleImageView;

public abstract class LeaderBoardCardBinding extends ViewDataBinding {

  @NonNull
  public final Barrier labelBarrier;

  @NonNull
  public final TextView nameText;

  @NonNull
  public final TextView valueText;

  @NonNull
  public final TextView dateText;

  @NonNull
  public final ImageView iconImage;

  @NonNull
  public final View divider;

  @NonNull
  public final CircleImageView avatarImage;

  @NonNull
  public final TextView rankText;

  @NonNull
  public final TextView scoreText;

  /**
   * Stores the views exactly as given. Callers must pass them in parameter order, because five of
   * them are TextViews and a swap between those would not be caught.
   */
  protected LeaderBoardCardBinding(Object _bindingComponent, View _root, int _localFieldCount,
      Barrier labelBarrier, TextView nameText, TextView valueText, TextView dateText,
      ImageView iconImage, View divider, CircleImageView avatarImage, TextView rankText,
      TextView scoreText) {
    super(_bindingComponent, _root, _localFieldCount);
    this.labelBarrier = labelBarrier;
    this.nameText = nameText;
    this.valueText = valueText;
    this.dateText = dateText;
    this.iconImage = iconImage;
    this.divider = divider;
    this.avatarImage = avatarImage;
    this.rankText = rankText;
    this.scoreText = scoreText;
  }

  @NonNull
  public static LeaderBoardCardBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    return inflate(inflater, parent, attachToParent, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static LeaderBoardCardBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent, @Nullable Object component) {
    // With attachToParent true the inflated root is added to parent. parent may be null, in which
    // case there is nothing to attach to.
    return ViewDataBinding.inflateInternal(inflater, R.layout.item_exercise_live_leader_board_card, parent, attachToParent, component);
  }
}
