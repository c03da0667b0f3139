/*
 * Binds a friend request row, a picture, a name and accept and decline buttons inside an upper
 * LinearLayout, to the fields of ProfileHeaderBinding4, and keeps a dirty flag that only records
 * whether a rebind is pending.
 */
package com.cymeno.fitway.customer.binding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.cymeno.fitway.mycfitness.R;

public class FriendRequestBinding extends ProfileHeaderBinding4 {
  private static final ProfileHeaderBinding4.IncludedLayouts includes;

  private static final SparseIntArray viewIds;

  private final ConstraintLayout rootLayout;

  private long dirtyFlags = -1L;

  static  {
    includes = null;
    viewIds = new SparseIntArray();
    viewIds.put(R.id.upper, 1);
    viewIds.put(R.id.profPic, 2);
    viewIds.put(R.id.name, 3);
    viewIds.put(R.id.decline, 4);
    viewIds.put(R.id.accept, 5);
  }

  public FriendRequestBinding(androidx.databinding.DataBindingComponent bindingComponent, View root) {
    // 6 covers the five ids in the static block plus the root in slot 0.
    this(bindingComponent, root, ProfileHeaderBinding4.mapBindings(bindingComponent, root, 6, includes, viewIds));
  }

  private FriendRequestBinding(androidx.databinding.DataBindingComponent bindingComponent, View root,
      Object[] bindings) {
    // Three views here are CircleImageViews, so order alone keeps them apart: slot 5 (accept) is
    // passed before slot 4 (decline) and slot 2 (profPic), and swapping them would still compile.
    super(bindingComponent, root,
        // 0
        0
        , (de.hdodenhof.circleimageview.CircleImageView) bindings[5]
        , (de.hdodenhof.circleimageview.CircleImageView) bindings[4]
        , (android.widget.TextView) bindings[3]
        , (de.hdodenhof.circleimageview.CircleImageView) bindings[2]
        , (android.widget.LinearLayout) bindings[1]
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

    /**
     * Returns false for every variable id, so a caller checking the return value learns that the
     * value was not applied.
     */
    @Override
    public boolean setVariable(int variableId, Object variable) {
        return false;
    }
}
