/*
 * Binds a list screen made of an app bar with toolbar, a progress bar and a RecyclerView to the
 * fields of ToolbarListBinding2; once built, its only state is a dirty flag that invalidateAll
 * sets and executeBindings clears.
 */
package com.cymeno.fitway.customer.binding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.cymeno.fitway.mycfitness.R;

public class RecyclerListBinding extends ToolbarListBinding2 {
  private static final ToolbarListBinding2.IncludedLayouts includes;

  private static final SparseIntArray viewIds;

  private final ConstraintLayout rootLayout;

  private long dirtyFlags = -1L;

  static  {
    includes = null;
    viewIds = new SparseIntArray();
    // Four ids fill slots 1 to 4; slot 0 holds the ConstraintLayout root.
    viewIds.put(R.id.appbar, 1);
    viewIds.put(R.id.toolbar, 2);
    viewIds.put(R.id.pb, 3);
    viewIds.put(R.id.rv, 4);
  }

  public RecyclerListBinding(androidx.databinding.DataBindingComponent bindingComponent, View root) {
    // 5 is the array length: four ids plus the root.
    this(bindingComponent, root, ToolbarListBinding2.mapBindings(bindingComponent, root, 5, includes, viewIds));
  }

  private RecyclerListBinding(androidx.databinding.DataBindingComponent bindingComponent, View root,
      Object[] bindings) {
    // Views go up in the superclass's order, app bar (slot 1), progress bar (3), RecyclerView (4),
    // toolbar (2), not in slot order.
    super(bindingComponent, root,
        // 0
        0
        , (com.google.android.material.appbar.AppBarLayout) bindings[1]
        , (android.widget.ProgressBar) bindings[3]
        , (androidx.recyclerview.widget.RecyclerView) bindings[4]
        , (androidx.appcompat.widget.Toolbar) bindings[2]
        );
    this.rootLayout = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
    this.rootLayout.setTag(null);
    setRootTag(root);
    // rebind dirty flags
    invalidateAll();
  }

  @Override
  protected void executeBindings() {
    synchronized(this) {
        dirtyFlags = 0;
    }
  }

  /**
   * Reads the flag under the same lock that invalidateAll and executeBindings use, so it reports
   * true from construction until the first executeBindings run.
   */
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
  public void invalidateAll() {
    synchronized(this) {
        dirtyFlags = 0x1L;
    }
    requestRebind();
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    return false;
  }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        return true;
    }
}
