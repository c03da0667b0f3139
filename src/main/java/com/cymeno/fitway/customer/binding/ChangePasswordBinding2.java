/*
 * Binds the views of the change-password screen, whose root is a ScrollView, for a parent binding
 * that holds them as fields. Ten view ids get slots in a static table. The public constructor
 * fills a slot array from the view tree, casts each slot to its widget type and passes them to the
 * parent. The dirty-flag methods then ask for one pass, which binds nothing and clears the flag.
 */
package com.cymeno.fitway.customer.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ScrollView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import br.com.simplepass.loading_button_lib.customViews.CircularProgressButton;

import com.cymeno.fitway.mycfitness.R;

public class ChangePasswordBinding2 extends ChangePasswordBinding {
  @Nullable
  private static final ViewDataBinding.IncludedLayouts includes = null;

  @Nullable
  private static final SparseIntArray viewIdToIndex = new SparseIntArray();

  static {
    viewIdToIndex.put(R.id.parent, 1);
    viewIdToIndex.put(R.id.toolbar, 2);
    viewIdToIndex.put(R.id.nested_parent, 3);
    viewIdToIndex.put(R.id.change_password_header, 4);
    viewIdToIndex.put(R.id.old_password_view, 5);
    viewIdToIndex.put(R.id.old_password, 6);
    viewIdToIndex.put(R.id.new_password_view, 7);
    viewIdToIndex.put(R.id.new_password, 8);
    viewIdToIndex.put(R.id.confirm_password, 9);
    viewIdToIndex.put(R.id.change_password_button, 10);
  }

  // views
  @NonNull
  private final ScrollView scrollRoot;

  /**
   * Nonzero means a pass is pending, and only bit 0 is ever set.
   */
  private long dirtyFlags = -1;
  public ChangePasswordBinding2(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
    // The count 11 covers root slot 0 plus ten ids; the array must exist before this(...) runs, so
    // it is built inline as an argument.
    this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 11, includes, viewIdToIndex));
  }
  private ChangePasswordBinding2(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // The order follows the parent's parameters: slot 10 (the CircularProgressButton) comes first
    // and slot 2 (toolbar) comes last.
    super(bindingComponent, root, 0
        , (CircularProgressButton) bindings[10]
        , (ImageView) bindings[4]
        , (EditText) bindings[9]
        , (ConstraintLayout) bindings[3]
        , (EditText) bindings[8]
        , (CardView) bindings[7]
        , (EditText) bindings[6]
        , (CardView) bindings[5]
        , (ConstraintLayout) bindings[1]
        , (Toolbar) bindings[2]
        );
    this.scrollRoot = (ScrollView) bindings[0];
    // Removes the data-binding tag from the ScrollView root, and setRootTag stores this binding on
    // root.
    this.scrollRoot.setTag(null);
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
        // The lock guards dirtyFlags, which invalidateAll writes and executeBindings clears.
        // Example: after construction the flag is 1, so hasPendingBindings is true; after a pass
        // it is 0.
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
    return false;
  }

  @Override
  protected void executeBindings() {
    synchronized(this) {
      // A pass only resets the flag, because the binding has no expressions to run.
      this.dirtyFlags = 0;
    }
  }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        return true;
    }
}
