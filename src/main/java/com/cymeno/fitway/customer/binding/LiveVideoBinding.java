/*
 * Binds the views of the live-stream screen, including a PlayerView, chat and ranking lists,
 * heart-rate and calorie cards and a buffering indicator, for a parent binding that holds them.
 * Eighteen view ids get slots after the root. The public constructor maps the tree into a slot
 * array and passes every slot, including the root, to the parent. The dirty-flag methods request
 * one pass, which binds nothing and clears the flag.
 */
package com.cymeno.fitway.customer.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.cymeno.fitway.mycfitness.R;
import com.google.android.exoplayer2.ui.PlayerView;

public class LiveVideoBinding extends LiveStreamActivityBinding {
  @Nullable
  private static final ViewDataBinding.IncludedLayouts includes = null;

  /**
   * Ids map to slots 1 to 18; videoView maps to slot 1 and is passed as the PlayerView argument.
   */
  @Nullable
  private static final SparseIntArray viewIdToIndex = new SparseIntArray();

  static {
    viewIdToIndex.put(R.id.videoView, 1);
    viewIdToIndex.put(R.id.cast, 2);
    viewIdToIndex.put(R.id.chatBtn, 3);
    viewIdToIndex.put(R.id.liveUsers, 4);
    viewIdToIndex.put(R.id.heartRateCard, 5);
    viewIdToIndex.put(R.id.heartRate, 6);
    viewIdToIndex.put(R.id.calorieCard, 7);
    viewIdToIndex.put(R.id.calories, 8);
    viewIdToIndex.put(R.id.topRankRecycler, 9);
    viewIdToIndex.put(R.id.chatRecycler, 10);
    viewIdToIndex.put(R.id.setting, 11);
    viewIdToIndex.put(R.id.comment, 12);
    viewIdToIndex.put(R.id.editText, 13);
    viewIdToIndex.put(R.id.addBtn, 14);
    viewIdToIndex.put(R.id.white_screen, 15);
    viewIdToIndex.put(R.id.PlayerStatusTextView, 16);
    viewIdToIndex.put(R.id.logo, 17);
    viewIdToIndex.put(R.id.buffering, 18);
  }

  /**
   * Nonzero means a pass is pending, and only bit 0 is set by invalidateAll.
   */
  private long dirtyFlags = -1;
  public LiveVideoBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
    // The count 19 is root slot 0 plus eighteen ids.
    this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 19, includes, viewIdToIndex));
  }
  private LiveVideoBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // Unlike the other bindings here, slot 0, the root ConstraintLayout, goes to the parent as its
    // first view. The rest follow parameter order, for example slot 16 (PlayerStatusTextView)
    // second and slot 18 (buffering, a ProgressBar) fourth.
    super(bindingComponent, root, 0
        , (ConstraintLayout) bindings[0]
        , (TextView) bindings[16]
        , (ImageView) bindings[14]
        , (ProgressBar) bindings[18]
        , (LinearLayout) bindings[7]
        , (TextView) bindings[8]
        , (ImageView) bindings[2]
        , (ImageView) bindings[3]
        , (RecyclerView) bindings[10]
        , (RelativeLayout) bindings[12]
        , (EditText) bindings[13]
        , (TextView) bindings[6]
        , (LinearLayout) bindings[5]
        , (TextView) bindings[4]
        , (ImageView) bindings[17]
        , (ImageView) bindings[11]
        , (RecyclerView) bindings[9]
        , (PlayerView) bindings[1]
        , (ImageView) bindings[15]
        );
    // Removes the data-binding tag on the root view, and setRootTag then stores this binding on
    // root.
    this.rootLayout.setTag(null);
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
        // Example: the flag goes from -1 to 1 here, so hasPendingBindings is true until the
        // scheduled pass sets it to 0.
        dirtyFlags = 0x1L;
    }
    requestRebind();
  }

  @Override
  public boolean hasPendingBindings() {
    synchronized(this) {
      if (dirtyFlags != 0) {
        return true;
      }
    }
    return false;
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    // No observable fields are tracked, so nothing is reported as changed.
    return false;
  }

  @Override
  protected void executeBindings() {
    synchronized(this) {
      // The layout has no binding expressions, so clearing the flag is the whole pass.
      this.dirtyFlags = 0;
    }
  }

  @Override
  public boolean setVariable(int variableId, Object variable) {
    // Returns false for any id, so no variable is accepted.
    return false;
  }
}
