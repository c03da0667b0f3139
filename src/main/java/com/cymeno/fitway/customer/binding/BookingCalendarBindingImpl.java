/*
 * Maps the PT session booking layout onto the CalendarToolbarBinding fields. mapBindings fills a
 * six-slot array from the id table. The private constructor passes slots 1 to 5 to the base class
 * in its parameter order and keeps slot 0 as the root LinearLayout. executeBindings only clears
 * the dirty flag, because no variable or observable is bound.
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
 * Binding of activity_ptsession_booking; it binds no variables, so it only maps views.
 */
public class BookingCalendarBindingImpl extends CalendarToolbarBinding {

  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes = null;
  @Nullable
  private static final SparseIntArray sViewsWithIds;
  static {
    sViewsWithIds = new SparseIntArray();
    // The ids are listed alphabetically, which also matches the base constructor's parameter
    // order. A new id needs a slot here and a matching cast below.
    sViewsWithIds.put(R.id.calendarView, 1);
    sViewsWithIds.put(R.id.navIcon, 2);
    sViewsWithIds.put(R.id.recyclerView, 3);
    sViewsWithIds.put(R.id.subtitleText, 4);
    sViewsWithIds.put(R.id.titleText, 5);
  }

  @NonNull
  private final android.widget.LinearLayout mRootLayout;
  private long mDirtyFlags = -1L;

  public BookingCalendarBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
    // 6 is the root plus the five ids.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
  }

  private BookingCalendarBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // Slot 1 is cast to the horizontal calendar view class, so a layout that used another calendar
    // widget under that id would throw while the binding is built.
    super(bindingComponent, root, 0
        , (devs.mulham.horizontalcalendar.HorizontalCalendarView) bindings[1]
        , (android.widget.ImageView) bindings[2]
        , (androidx.recyclerview.widget.RecyclerView) bindings[3]
        , (android.widget.TextView) bindings[4]
        , (android.widget.TextView) bindings[5]);
    // The layout root must be a LinearLayout for this cast to succeed.
    this.mRootLayout = (android.widget.LinearLayout) bindings[0];
    this.mRootLayout.setTag(null);
    setRootTag(root);
    // Leaves one binding pass pending until the library runs executeBindings.
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
      // Any nonzero value counts as pending in hasPendingBindings.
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
    // Accepts no variable id, so every call returns false.
    return false;
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    return false;
  }

  @Override
  protected void executeBindings() {
    synchronized(this) {
      mDirtyFlags = 0;
    }
  }
}
