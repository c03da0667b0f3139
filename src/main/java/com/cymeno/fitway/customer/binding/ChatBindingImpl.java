/*
 * Binds the chat screen layout to ToolbarRecyclerBinding. mapBindings fills a four-slot array from
 * the id map, with the root LinearLayout in slot 0 and the toolbar, back button and chat list in
 * slots 1–3, and the private constructor passes the child views up. The binding holds no
 * variables, so executeBindings only clears the dirty flag that invalidateAll sets before it
 * requests a rebind.
 */
package com.cymeno.fitway.customer.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.cymeno.fitway.mycfitness.R;

public class ChatBindingImpl extends ToolbarRecyclerBinding {


  private static final ViewDataBinding.IncludedLayouts includes;

  private static final SparseIntArray viewIdMap;

  static {
    includes = null;
    viewIdMap = new SparseIntArray();
    viewIdMap.put(R.id.toolbar, 1);
    viewIdMap.put(R.id.back, 2);
    viewIdMap.put(R.id.chat_recycler, 3);
  }

  @NonNull
  private final LinearLayout rootLayout;

  private long dirtyFlags;

  public ChatBindingImpl(DataBindingComponent _bindingComponent, @NonNull View root) {
    this(_bindingComponent, root,
        ChatBindingImpl.mapBindings(_bindingComponent, root, 4, includes, viewIdMap));
  }

  private ChatBindingImpl(DataBindingComponent _bindingComponent, View root,
      Object[] bindings) {
    super(_bindingComponent, root, 0, (android.widget.ImageView) bindings[2],
        (androidx.recyclerview.widget.RecyclerView) bindings[3],
        (androidx.appcompat.widget.Toolbar) bindings[1]);
    // Starts with every bit set, but the invalidateAll call below replaces it with 0x1, so
    // hasPendingBindings reports true until the first executeBindings.
    this.dirtyFlags = -1L;
    this.rootLayout = (android.widget.LinearLayout) bindings[0];
    this.rootLayout.setTag(null);
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized (this) {
      dirtyFlags = 0x1L;
    }
    // The rebind is requested only after the flag is set, so the scheduled executeBindings sees
    // the binding as dirty.
    requestRebind();
  }

  @Override
  public boolean hasPendingBindings() {
    synchronized (this) {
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
    synchronized (this) {
      this.dirtyFlags = 0;
    }
  }

  @Override
  public boolean setVariable(int variableId, Object variable) {
    return false;
  }
}
