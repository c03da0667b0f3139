/*
 * Binds the views of the address-entry screen for a parent binding that holds them as fields. A
 * static table gives eleven view ids a slot each, the public constructor fills a slot array from
 * the inflated tree and passes the views to the parent, and a dirty flag marks the binding as
 * needing one pass. The layout has no variables or observed fields, so a pass only clears that
 * flag.
 */
package com.cymeno.fitway.customer.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.cymeno.fitway.mycfitness.R;

public class AddAddressBinding2 extends AddAddressBinding {
  @Nullable
  private static final ViewDataBinding.IncludedLayouts includes = null;

  @Nullable
  private static final SparseIntArray viewIdToIndex = new SparseIntArray();

  static {
    viewIdToIndex.put(R.id.toolbar, 1);
    viewIdToIndex.put(R.id.back, 2);
    viewIdToIndex.put(R.id.flat_no, 3);
    viewIdToIndex.put(R.id.street_name, 4);
    viewIdToIndex.put(R.id.area, 5);
    viewIdToIndex.put(R.id.city, 6);
    viewIdToIndex.put(R.id.state, 7);
    viewIdToIndex.put(R.id.country, 8);
    viewIdToIndex.put(R.id.pincode, 9);
    viewIdToIndex.put(R.id.phone, 10);
    viewIdToIndex.put(R.id.add_address, 11);
  }

  // views
  @NonNull
  private final LinearLayout rootLayout;

  /**
   * Only bit 0 is used, and any nonzero value means a pass is pending; the -1 start is replaced by
   * 1 when the constructor calls invalidateAll.
   */
  private long dirtyFlags = -1;
  public AddAddressBinding2(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
    // The count 12 is the root slot plus the eleven mapped ids.
    this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 12, includes, viewIdToIndex));
  }
  private AddAddressBinding2(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // Arguments follow the parent constructor's parameter order, not slot order: slot 11
    // (add_address, a TextView) goes first and slot 2 (back, an ImageView) goes third.
    super(bindingComponent, root, 0
        , (TextView) bindings[11]
        , (EditText) bindings[5]
        , (ImageView) bindings[2]
        , (EditText) bindings[6]
        , (EditText) bindings[8]
        , (EditText) bindings[3]
        , (EditText) bindings[10]
        , (EditText) bindings[9]
        , (EditText) bindings[7]
        , (EditText) bindings[4]
        , (Toolbar) bindings[1]
        );
    this.rootLayout = (LinearLayout) bindings[0];
    // Removes the data-binding tag that mapBindings read from the root, and setRootTag then
    // records this binding on the root view.
    this.rootLayout.setTag(null);
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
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
    // The parent was given zero local fields, so nothing is observed and no change is reported.
    return false;
  }

  @Override
  protected void executeBindings() {
    synchronized(this) {
      // Nothing is bound here, so a pass only marks the binding clean, and hasPendingBindings
      // returns false until invalidateAll sets the flag again.
      this.dirtyFlags = 0;
    }
  }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // Returns false for every id, meaning this layout takes no variable.
        return false;
    }
}
