/*
 * Builds the payment summary binding from an inflated view tree. The static id table tells
 * mapBindings which view goes into which array slot. The private constructor casts slots 1 to 11
 * into the base class fields and keeps slot 0 as the root LinearLayout. No variable or observable
 * is bound, so the dirty flag only records whether a binding pass is pending. executeBindings
 * clears that flag and writes nothing to the views.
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
 * Binding of activity_pt_payment_summary; it binds no variables, so it only maps views.
 */
public class BookSlotsBindingImpl extends BookSlotsBinding {

  /**
   * No included layouts, so mapBindings finds every view directly in this tree.
   */
  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes = null;
  @Nullable
  private static final SparseIntArray sViewsWithIds;
  static {
    sViewsWithIds = new SparseIntArray();
    // Each slot number must match the cast position in the private constructor. Slot 0 is reserved
    // for the root, so the ids start at 1.
    sViewsWithIds.put(R.id.amount, 1);
    sViewsWithIds.put(R.id.amountDis, 2);
    sViewsWithIds.put(R.id.back, 3);
    sViewsWithIds.put(R.id.book_slots, 4);
    sViewsWithIds.put(R.id.book_trainer, 5);
    sViewsWithIds.put(R.id.check, 6);
    sViewsWithIds.put(R.id.coupon, 7);
    sViewsWithIds.put(R.id.days, 8);
    sViewsWithIds.put(R.id.logo_img, 9);
    sViewsWithIds.put(R.id.name, 10);
    sViewsWithIds.put(R.id.slots_recycler, 11);
  }

  @NonNull
  private final android.widget.LinearLayout mRootLayout;
  /**
   * Starts with all bits set, so hasPendingBindings already reports true before invalidateAll
   * runs.
   */
  private long mDirtyFlags = -1L;

  public BookSlotsBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
    // 12 is the array size: the root plus the 11 ids in the table.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 12, sIncludes, sViewsWithIds));
  }

  private BookSlotsBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    super(bindingComponent, root, 0
        , (android.widget.TextView) bindings[1]
        , (android.widget.TextView) bindings[2]
        , (android.widget.ImageView) bindings[3]
        , (android.widget.Button) bindings[4]
        , (android.widget.Button) bindings[5]
        , (android.widget.CheckBox) bindings[6]
        , (android.widget.TextView) bindings[7]
        , (android.widget.TextView) bindings[8]
        , (android.widget.ImageView) bindings[9]
        , (android.widget.TextView) bindings[10]
        , (androidx.recyclerview.widget.RecyclerView) bindings[11]);
    // The cast requires the layout root to be a LinearLayout; any other root class throws here.
    this.mRootLayout = (android.widget.LinearLayout) bindings[0];
    this.mRootLayout.setTag(null);
    // Stores this binding on the root view, so the library can later find it from that view.
    setRootTag(root);
    // Marks the binding dirty and requests a rebind, so hasPendingBindings stays true until the
    // scheduled executeBindings clears it.
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
      // 0x1 is the only flag used; any nonzero value means a pass is pending.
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
    // Returning false tells callers that no variable id is accepted, whatever is passed.
    return false;
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    // Nothing is observed, so no field change ever triggers a rebind.
    return false;
  }

  @Override
  protected void executeBindings() {
    // Resets the flag under the same lock that invalidateAll and hasPendingBindings take, and
    // updates no view.
    synchronized(this) {
      mDirtyFlags = 0;
    }
  }
}
