/*
 * Maps a layout root and three views found by id into the FrameCardBinding fields. There are no
 * variables or expressions to evaluate. The public constructor has mapBindings fill a four-slot
 * array, and the private one hands those slots to the base class and keeps the root. invalidateAll
 * then queues one pass of executeBindings, which only clears the dirty flag. The dirty flag is the
 * only mutable state, and every access to it is synchronized on the binding.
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
 * Binding of activity_trainers_main; it binds no variables, so it only maps views.
 */
public class HomeBindingImpl extends FrameCardBinding {

  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes = null;
  @Nullable
  private static final SparseIntArray sViewsWithIds;
  static {
    // Each value is a slot in the array that mapBindings returns; slot 0 is kept for the root, so
    // these ids start at 1.
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(R.id.titleText, 1);
    sViewsWithIds.put(R.id.frameLayout, 2);
    sViewsWithIds.put(R.id.detailText, 3);
  }

  @NonNull
  private final androidx.constraintlayout.widget.ConstraintLayout mRootLayout;
  /**
   * -1 sets every bit, so the binding counts as dirty until the first executeBindings clears it.
   */
  private long mDirtyFlags = -1L;

  public HomeBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
    // The array must exist before super runs, so it is built inside the this() argument; 4 is the
    // root plus three ids.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
  }

  private HomeBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // The base takes slots in the order 1, 2, 0, 3, so the root ConstraintLayout at slot 0 is also
    // handed over as one of the base's view fields.
    super(bindingComponent, root, 0
        , (android.widget.TextView) bindings[1]
        , (android.widget.FrameLayout) bindings[2]
        , (androidx.constraintlayout.widget.ConstraintLayout) bindings[0]
        , (android.widget.TextView) bindings[3]);
    this.mRootLayout = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
    this.mRootLayout.setTag(null);
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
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
      mDirtyFlags = 0;
    }
  }
}
