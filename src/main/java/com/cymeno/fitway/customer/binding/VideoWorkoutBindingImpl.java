/*
 * Maps the views of the exercise video layout for VideoPlayerBinding3. The constructor runs
 * mapBindings once and passes the root and seven id'd views down by array index. Because the
 * layout has no variables or observed fields, the dirty flag only marks a pending first rebind,
 * and executeBindings just clears it.
 */
package com.cymeno.fitway.customer.binding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.cymeno.fitway.mycfitness.R;

/**
 * Binding of activity_play_on_demand_video_exo; it binds no variables, so it only maps views.
 */
public class VideoWorkoutBindingImpl extends VideoPlayerBinding3 {

  /**
   * No layouts are included, so mapBindings gets null for them.
   */
  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes = null;
  @Nullable
  private static final SparseIntArray sViewsWithIds;
  static {
    // Each value is the view's index in the bindings array and must match the casts in the private
    // constructor; for example, R.id.videoView at 7 becomes the PlayerView.
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(R.id.PlayerContentView, 1);
    sViewsWithIds.put(R.id.titleText, 2);
    sViewsWithIds.put(R.id.thumbnail, 3);
    sViewsWithIds.put(R.id.durationText, 4);
    sViewsWithIds.put(R.id.infoLayout, 5);
    sViewsWithIds.put(R.id.playIcon, 6);
    sViewsWithIds.put(R.id.videoView, 7);
  }

  @NonNull
  private final androidx.constraintlayout.widget.ConstraintLayout mRootLayout;
  /**
   * All bits start set, so hasPendingBindings is true even before invalidateAll sets the flag to
   * 1.
   */
  private long mDirtyFlags = -1L;

  public VideoWorkoutBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
    // The array holds 8 slots: the untagged root at 0 plus the seven ids.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds));
  }

  private VideoWorkoutBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    super(bindingComponent, root, 0
        , (androidx.constraintlayout.widget.ConstraintLayout) bindings[0]
        , (android.widget.LinearLayout) bindings[1]
        , (android.widget.TextView) bindings[2]
        , (android.widget.ImageView) bindings[3]
        , (android.widget.TextView) bindings[4]
        , (android.widget.LinearLayout) bindings[5]
        , (android.widget.ImageView) bindings[6]
        , (com.google.android.exoplayer2.ui.PlayerView) bindings[7]);
    this.mRootLayout = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
    this.mRootLayout.setTag(null);
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    // The flag is a long, so writes to it can tear. Every read and write takes this lock.
    synchronized(this) {
      mDirtyFlags = 0x1L;
    }
    requestRebind();
  }

  @Override
  public boolean hasPendingBindings() {
    synchronized(this) {
      return mDirtyFlags != 0;
    }
  }

  @Override
  public boolean setVariable(int variableId, @Nullable Object variable) {
    return false;
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    return false;
  }

  @Override
  protected void executeBindings() {
    synchronized(this) {
      // There are no expressions to evaluate, so clearing the flags is the whole rebind.
      // Afterwards hasPendingBindings returns false.
      mDirtyFlags = 0;
    }
  }
}
