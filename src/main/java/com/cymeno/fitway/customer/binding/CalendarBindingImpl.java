/*
 * Maps the meetings layout onto the CalendarBinding fields. mapBindings fills a seven-slot array
 * from the id table, and the private constructor casts slots 1 to 6 to their widget types before
 * passing them up. Slot 0 is kept as the root LinearLayout. Because nothing is bound, the dirty
 * flag only tracks whether a pass is pending, and executeBindings clears it without touching the
 * views.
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
 * Binding of activity_meetings; it binds no variables, so it only maps views.
 */
public class CalendarBindingImpl extends CalendarBinding {

  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes = null;
  @Nullable
  private static final SparseIntArray sViewsWithIds;
  static {
    sViewsWithIds = new SparseIntArray();
    // The slot numbers here must line up with the casts in the private constructor; slot 0 belongs
    // to the root.
    sViewsWithIds.put(R.id.back, 1);
    sViewsWithIds.put(R.id.calendarTypeMonth, 2);
    sViewsWithIds.put(R.id.calendarTypeWeek, 3);
    sViewsWithIds.put(R.id.calendarView, 4);
    sViewsWithIds.put(R.id.datePicker, 5);
    sViewsWithIds.put(R.id.meetingRecycler, 6);
  }

  @NonNull
  private final android.widget.LinearLayout mRootLayout;
  private long mDirtyFlags = -1L;

  public CalendarBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
    // 7 is the root plus six ids.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds));
  }

  private CalendarBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // Slots 4 and 5 are cast to the month calendar and the horizontal picker classes, so each of
    // those ids must refer to that exact widget type in the layout.
    super(bindingComponent, root, 0
        , (android.widget.ImageView) bindings[1]
        , (android.widget.ImageView) bindings[2]
        , (android.widget.ImageView) bindings[3]
        , (com.applandeo.materialcalendarview.CalendarView) bindings[4]
        , (com.github.jhonnyx2012.horizontalpicker.HorizontalPicker) bindings[5]
        , (androidx.recyclerview.widget.RecyclerView) bindings[6]);
    // Throws if the layout root is anything other than a LinearLayout.
    this.mRootLayout = (android.widget.LinearLayout) bindings[0];
    this.mRootLayout.setTag(null);
    setRootTag(root);
    // Requests the first binding pass; until it runs, hasPendingBindings returns true.
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
      // The single bit marks a pass as pending.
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
    // No variables exist, so every id is declined.
    return false;
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    // Nothing is observed, so no change asks for a rebind.
    return false;
  }

  @Override
  protected void executeBindings() {
    // Only clears the flag, under the lock that invalidateAll also takes.
    synchronized(this) {
      mDirtyFlags = 0;
    }
  }
}
