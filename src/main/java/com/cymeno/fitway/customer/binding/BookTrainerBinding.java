/*
 * Finds the trainer-booking layout's views by id and hands them to AbstractBookTrainerBinding. The
 * public constructor runs mapBindings to fill a nine-slot array. The private constructor casts
 * each slot to its view type, clears the root's tag, registers itself on the root and calls
 * invalidateAll. There are no variables or observable fields, so executeBindings only clears the
 * dirty flag and setVariable rejects every id.
 */
package com.cymeno.fitway.customer.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.cymeno.fitway.mycfitness.R;
import com.google.android.material.floatingactionbutton.ExtendedFloatingActionButton;

import devs.mulham.horizontalcalendar.HorizontalCalendarView;

public class BookTrainerBinding extends AbstractBookTrainerBinding {

  @Nullable
  private static final ViewDataBinding.IncludedLayouts includedLayouts = null;

  @Nullable
  private static final SparseIntArray viewsWithIds;

  @NonNull
  private final LinearLayout rootLayout;

  /**
   * This starts at -1, so hasPendingBindings reports true before the first executeBindings, and
   * only executeBindings sets it back to 0.
   */
  private long dirtyFlags = -1L;

  // Maps view ids to their index in the bindings array
  static {
    viewsWithIds = new SparseIntArray();
    viewsWithIds.put(R.id.toolbar, 1);
    viewsWithIds.put(R.id.back, 2);
    viewsWithIds.put(R.id.toolbarName, 3);
    viewsWithIds.put(R.id.menu, 4);
    viewsWithIds.put(R.id.calendarView, 5);
    viewsWithIds.put(R.id.slotAvailableTxt, 6);
    viewsWithIds.put(R.id.recyclerViewClass, 7);
    viewsWithIds.put(R.id.book_trainer, 8);
  }

  public BookTrainerBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
    // The size 9 is one slot for the root, read as bindings[0], plus the eight ids mapped above to
    // slots 1 to 8.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 9, includedLayouts, viewsWithIds));
  }

  @Override
  protected void executeBindings() {
    synchronized(this) {
      dirtyFlags = 0L;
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
      dirtyFlags = 1L;
    }
    requestRebind();
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    return false;
  }

  private BookTrainerBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root,
      @NonNull Object[] bindings) {
    // Slots are cast by index to the types the parent expects, so a layout change that gives one
    // of these ids a different view type makes this throw ClassCastException. localFieldCount is 0
    // because nothing is observed.
    super(bindingComponent, root, 0, (ImageView) bindings[2], (ExtendedFloatingActionButton) bindings[8], (HorizontalCalendarView) bindings[5], (ImageView) bindings[4], (RecyclerView) bindings[7], (TextView) bindings[6], (Toolbar) bindings[1], (TextView) bindings[3]);
    this.rootLayout = (LinearLayout) bindings[0];
    // The root's tag was only needed during mapBindings and is cleared here; setRootTag then
    // records this binding on the root view.
    this.rootLayout.setTag(null);
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public boolean setVariable(int variableId, Object variable) {
    return false;
  }
}
