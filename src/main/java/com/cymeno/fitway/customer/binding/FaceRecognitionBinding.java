/*
 * Binds the views of the face-recognition screen, rooted in a CoordinatorLayout, for a parent
 * binding that holds them as fields. Nine view ids get slots. The public constructor maps the view
 * tree into a slot array, casts each slot and passes the views to the parent. The dirty-flag
 * methods request one pass, which only clears the flag because there are no variables or observed
 * fields.
 */
package com.cymeno.fitway.customer.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.Switch;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.core.widget.NestedScrollView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.cymeno.fitway.customer.utils.ui.simrv.SlidingItemMenuRecyclerView;
import com.cymeno.fitway.mycfitness.R;
import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.CollapsingToolbarLayout;

public class FaceRecognitionBinding extends ActivityFaceRecognitionBinding {
  @Nullable
  private static final ViewDataBinding.IncludedLayouts includes = null;

  /**
   * Root slot 0 comes first, so face_recognition_switch maps to slot 5 and is cast to a Switch.
   */
  @Nullable
  private static final SparseIntArray viewIdToIndex = new SparseIntArray();

  static {
    viewIdToIndex.put(R.id.app_bar_layout, 1);
    viewIdToIndex.put(R.id.collapsing_toolbar, 2);
    viewIdToIndex.put(R.id.toolbar, 3);
    viewIdToIndex.put(R.id.nested_Scroll_view, 4);
    viewIdToIndex.put(R.id.face_recognition_switch, 5);
    viewIdToIndex.put(R.id.face_recognition_recycler_view, 6);
    viewIdToIndex.put(R.id.primary_action, 7);
    viewIdToIndex.put(R.id.add_face, 8);
    viewIdToIndex.put(R.id.remove_all, 9);
  }

  // views
  @NonNull
  private final CoordinatorLayout rootLayout;

  /**
   * Bit 0 set means a pass is pending; the constructor leaves it at 1 through invalidateAll.
   */
  private long dirtyFlags = -1;
  public FaceRecognitionBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
    // The count 10 is the root plus nine ids.
    this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 10, includes, viewIdToIndex));
  }
  private FaceRecognitionBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // The parent's order differs from slot order: slot 8 (add_face, a TextView) comes first and
    // slot 6 becomes the SlidingItemMenuRecyclerView.
    super(bindingComponent, root, 0
        , (TextView) bindings[8]
        , (AppBarLayout) bindings[1]
        , (CollapsingToolbarLayout) bindings[2]
        , (SlidingItemMenuRecyclerView) bindings[6]
        , (Switch) bindings[5]
        , (NestedScrollView) bindings[4]
        , (LinearLayout) bindings[7]
        , (TextView) bindings[9]
        , (Toolbar) bindings[3]
        );
    this.rootLayout = (CoordinatorLayout) bindings[0];
    // Removes the data-binding tag from the CoordinatorLayout root before setRootTag records this
    // binding on root.
    this.rootLayout.setTag(null);
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
        // The lock keeps this write and the clear in executeBindings from interleaving;
        // requestRebind then schedules a pass.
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
    // With zero local fields nothing is observed, so no field change is reported.
    return false;
  }

  @Override
  protected void executeBindings() {
    synchronized(this) {
      // A pass has nothing to bind, so it sets the flag to 0, and hasPendingBindings returns false
      // afterwards.
      this.dirtyFlags = 0;
    }
  }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        return true;
    }
}
