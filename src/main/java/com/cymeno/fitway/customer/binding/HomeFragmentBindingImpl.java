/*
 * Binds the home screen layout to BottomNavBinding, covering its bottom navigation, message
 * button, workout button, badge and music player controls. mapBindings fills a 13-slot array from
 * the twelve ids plus the root in slot 0, and the private constructor passes all thirteen views,
 * root included, to the superclass. Rebinding only tracks a dirty flag under the instance lock:
 * invalidateAll sets it, executeBindings clears it, and hasPendingBindings reads it.
 */
package com.cymeno.fitway.customer.binding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.cymeno.fitway.mycfitness.R;

public class HomeFragmentBindingImpl extends BottomNavBinding {


  private static final ViewDataBinding.IncludedLayouts includes;

  private static final SparseIntArray viewIdMap;

  static {
    includes = null;
    viewIdMap = new SparseIntArray();
    viewIdMap.put(R.id.fragmentMain, 1);
    viewIdMap.put(R.id.msgButton, 2);
    viewIdMap.put(R.id.start_workout_fab, 3);
    viewIdMap.put(R.id.view2, 4);
    viewIdMap.put(R.id.imageView1, 5);
    viewIdMap.put(R.id.cart_badge, 6);
    viewIdMap.put(R.id.llMusicPlayer, 7);
    viewIdMap.put(R.id.music_image, 8);
    viewIdMap.put(R.id.tvAudioTitle, 9);
    viewIdMap.put(R.id.ivPlay, 10);
    viewIdMap.put(R.id.ivStop, 11);
    viewIdMap.put(R.id.bottom_navigation, 12);
  }

  private long dirtyFlags;

  public HomeFragmentBindingImpl(DataBindingComponent _bindingComponent, @NonNull View root) {
    this(_bindingComponent, root,
        HomeFragmentBindingImpl.mapBindings(_bindingComponent, root, 13, includes, viewIdMap));
  }

  private HomeFragmentBindingImpl(DataBindingComponent _bindingComponent, View root,
      Object[] bindings) {
    // The casts follow the superclass constructor's parameter order, not slot order. For example,
    // slot 12 (bottom navigation) comes first, slot 6 (cart badge) second, and the root in slot 0
    // is passed eighth, so reordering here silently swaps views of the same type.
    super(_bindingComponent, root, 0, (com.google.android.material.bottomnavigation.BottomNavigationView) bindings[12],
        (android.widget.TextView) bindings[6],
        (android.widget.FrameLayout) bindings[1],
        (android.widget.ImageView) bindings[5],
        (android.widget.ImageView) bindings[10],
        (android.widget.ImageView) bindings[11],
        (android.widget.LinearLayout) bindings[7],
        (android.widget.LinearLayout) bindings[0],
        (androidx.constraintlayout.widget.ConstraintLayout) bindings[2],
        (android.widget.ImageView) bindings[8],
        (com.google.android.material.floatingactionbutton.ExtendedFloatingActionButton) bindings[3],
        (android.widget.TextView) bindings[9],
        (androidx.cardview.widget.CardView) bindings[4]);
    // Starts at -1, but invalidateAll below overwrites it with 0x1 before the constructor returns.
    this.dirtyFlags = -1L;
    // The parent holds the root (bindings[0]) as linearLayout2.
    this.linearLayout2.setTag(null);
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized (this) {
      dirtyFlags = 0x1L;
    }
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
  public boolean setVariable(int variableId, Object variable) {
    return true;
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
}
