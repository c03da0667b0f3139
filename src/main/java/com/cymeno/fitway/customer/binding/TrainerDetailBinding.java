/*
 * Binds the trainer intro layout, which declares no variables, to ExerciseVideoBinding.
 * mapBindings fills a seventeen-slot array using sViewsWithIds. The private constructor casts
 * slots 1 to 16 to the superclass's view types and keeps slot 0, the CoordinatorLayout root, in
 * mRootLayout. It then tags the root and calls invalidateAll. Each later pass through
 * executeBindings just clears mDirtyFlags, as there is nothing to evaluate.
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
 * Binding of fragment_trainer_intro_2; it binds no variables, so it only maps views.
 */
public class TrainerDetailBinding extends ExerciseVideoBinding {

  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes = null;
  /**
   * Sixteen ids take slots 1 to 16, so with the root at slot 0 the array passed to mapBindings
   * needs 17 entries; adding an id means raising that count too.
   */
  @Nullable
  private static final SparseIntArray sViewsWithIds;
  static {
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(R.id.titleText, 1);
    sViewsWithIds.put(R.id.design_bottom_sheet, 2);
    sViewsWithIds.put(R.id.descriptionText, 3);
    sViewsWithIds.put(R.id.authorText, 4);
    sViewsWithIds.put(R.id.dateText, 5);
    sViewsWithIds.put(R.id.durationText, 6);
    sViewsWithIds.put(R.id.scrollView, 7);
    sViewsWithIds.put(R.id.thumbnailImage, 8);
    sViewsWithIds.put(R.id.likesText, 9);
    sViewsWithIds.put(R.id.commentsText, 10);
    sViewsWithIds.put(R.id.commentList, 11);
    sViewsWithIds.put(R.id.viewsText, 12);
    sViewsWithIds.put(R.id.categoryText, 13);
    sViewsWithIds.put(R.id.authorAvatar, 14);
    sViewsWithIds.put(R.id.videoView, 15);
    sViewsWithIds.put(R.id.viewPager2, 16);
  }

  /**
   * Kept only so its tag can be cleared; no other member reads it.
   */
  @NonNull
  private final androidx.coordinatorlayout.widget.CoordinatorLayout mRootLayout;
  private long mDirtyFlags = -1L;

  public TrainerDetailBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
    this(bindingComponent, root, mapBindings(bindingComponent, root, 17, sIncludes, sViewsWithIds));
  }

  private TrainerDetailBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // Slot 15 must be an ExoPlayer PlayerView and slot 16 a ViewPager2, or the cast throws
    // ClassCastException while the binding is built; the nine TextView slots rely on order alone.
    super(bindingComponent, root, 0
        , (android.widget.TextView) bindings[1]
        , (androidx.constraintlayout.widget.ConstraintLayout) bindings[2]
        , (android.widget.TextView) bindings[3]
        , (android.widget.TextView) bindings[4]
        , (android.widget.TextView) bindings[5]
        , (android.widget.TextView) bindings[6]
        , (androidx.core.widget.NestedScrollView) bindings[7]
        , (android.widget.ImageView) bindings[8]
        , (android.widget.TextView) bindings[9]
        , (android.widget.TextView) bindings[10]
        , (androidx.recyclerview.widget.RecyclerView) bindings[11]
        , (android.widget.TextView) bindings[12]
        , (android.widget.TextView) bindings[13]
        , (de.hdodenhof.circleimageview.CircleImageView) bindings[14]
        , (com.google.android.exoplayer2.ui.PlayerView) bindings[15]
        , (androidx.viewpager2.widget.ViewPager2) bindings[16]);
    this.mRootLayout = (androidx.coordinatorlayout.widget.CoordinatorLayout) bindings[0];
    this.mRootLayout.setTag(null);
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
      mDirtyFlags = 0x1L;
    }
    // Asks ViewDataBinding to schedule a rebind rather than running executeBindings at once.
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
      mDirtyFlags = 0;
    }
  }
}
