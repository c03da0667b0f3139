/*
 * Binds an order details screen, a toolbar with back button, order name and id, a milestone list,
 * a cart list and a total amount, to the fields of ActivityListBinding, with a single dirty flag
 * standing for pending rebinds.
 */
package com.cymeno.fitway.customer.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;

import com.cymeno.fitway.mycfitness.R;

public class OrderBinding extends ActivityListBinding {
  private static final ActivityListBinding.IncludedLayouts includes;

  private static final SparseIntArray viewIds;

  private final LinearLayout rootLayout;

  private long dirtyFlags = -1L;

  static  {
    includes = null;
    viewIds = new SparseIntArray();
    // Slot numbers 1 to 8 index the bindings array; the root LinearLayout takes slot 0.
    viewIds.put(R.id.toolbar, 1);
    viewIds.put(R.id.back, 2);
    viewIds.put(R.id.orderName, 3);
    viewIds.put(R.id.orderId, 4);
    viewIds.put(R.id.milestones_list, 5);
    viewIds.put(R.id.cart_recycler, 6);
    viewIds.put(R.id.totalLayout, 7);
    viewIds.put(R.id.amount, 8);
  }

  public OrderBinding(androidx.databinding.DataBindingComponent bindingComponent, View root) {
    // 9 is the eight ids plus the root.
    this(bindingComponent, root, ActivityListBinding.mapBindings(bindingComponent, root, 9, includes, viewIds));
  }

  private OrderBinding(androidx.databinding.DataBindingComponent bindingComponent, View root,
      Object[] bindings) {
    // Both RecyclerViews share a type, so only position separates them: slot 6 (cart_recycler) is
    // passed before slot 5 (milestones_list), and swapping the indices would compile yet give each
    // list the other's view.
    super(bindingComponent, root,
        // 0
        0
        , (android.widget.TextView) bindings[8]
        , (android.widget.ImageView) bindings[2]
        , (androidx.recyclerview.widget.RecyclerView) bindings[6]
        , (androidx.recyclerview.widget.RecyclerView) bindings[5]
        , (android.widget.TextView) bindings[4]
        , (android.widget.TextView) bindings[3]
        , (androidx.appcompat.widget.Toolbar) bindings[1]
        , (android.widget.LinearLayout) bindings[7]
        );
    this.rootLayout = (android.widget.LinearLayout) bindings[0];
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

  @Override
  public boolean hasPendingBindings() {
    synchronized(this) {
        if (dirtyFlags != 0) {
            return true;
        }
    }
    return false;
  }

  /**
   * Marks bit 1 dirty and asks the framework to schedule executeBindings, which resets the flag to
   * 0.
   */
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
        return false;
    }
}
