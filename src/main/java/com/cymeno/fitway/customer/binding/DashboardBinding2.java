/*
 * Binds a dashboard layout with workout shortcuts and member links (trainers, timings,
 * memberships, attendance, bookings, invoice) to the view fields of ProfileSummaryBinding. The
 * public constructor maps the inflated tree into an array indexed by the slots registered in the
 * static block, and the private one casts those views and hands them to the superclass. After
 * that, a single dirty flag tracks whether a rebind is pending, and executeBindings only clears
 * it.
 */
package com.cymeno.fitway.customer.binding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.cymeno.fitway.mycfitness.R;

public class DashboardBinding2 extends ProfileSummaryBinding {
  private static final ProfileSummaryBinding.IncludedLayouts includes;

  private static final SparseIntArray viewIds;

  private final ConstraintLayout rootLayout;

  private long dirtyFlags = -1L;

  static  {
    includes = null;
    // Each id gets a fixed slot in the bindings array; slot 0 is reserved for the root, so ids
    // start at 1, for example R.id.attendance lands in slot 5.
    viewIds = new SparseIntArray();
    viewIds.put(R.id.workout_selector, 1);
    viewIds.put(R.id.trainers, 2);
    viewIds.put(R.id.timings, 3);
    viewIds.put(R.id.memberships, 4);
    viewIds.put(R.id.attendance, 5);
    viewIds.put(R.id.bookings, 6);
    viewIds.put(R.id.start_treadmill_workout_text, 7);
    viewIds.put(R.id.start_outdoor_workout_text, 8);
    viewIds.put(R.id.attendance_text, 9);
    viewIds.put(R.id.start_hr_workout_text, 10);
    viewIds.put(R.id.booking_history, 11);
    viewIds.put(R.id.invoice, 12);
    viewIds.put(R.id.invoice_text, 13);
  }

  public DashboardBinding2(androidx.databinding.DataBindingComponent bindingComponent, View root) {
    // 14 is the array size: the 13 registered ids plus the root in slot 0.
    this(bindingComponent, root, ProfileSummaryBinding.mapBindings(bindingComponent, root, 14, includes, viewIds));
  }

  private DashboardBinding2(androidx.databinding.DataBindingComponent bindingComponent, View root,
      Object[] bindings) {
    // Passes 0 tracked fields, then the mapped views in ProfileSummaryBinding's parameter order,
    // so slot 5 goes first as an ImageView and slot 1 last as the ConstraintLayout.
    super(bindingComponent, root,
        // 0
        0
        , (android.widget.ImageView) bindings[5]
        , (android.widget.TextView) bindings[9]
        , (android.widget.TextView) bindings[11]
        , (android.widget.ImageView) bindings[6]
        , (android.widget.ImageView) bindings[12]
        , (android.widget.TextView) bindings[13]
        , (android.widget.ImageView) bindings[4]
        , (android.widget.TextView) bindings[10]
        , (android.widget.TextView) bindings[8]
        , (android.widget.TextView) bindings[7]
        , (android.widget.ImageView) bindings[3]
        , (android.widget.ImageView) bindings[2]
        , (androidx.constraintlayout.widget.ConstraintLayout) bindings[1]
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

  /**
   * Setting the flag to 1 before requestRebind makes hasPendingBindings report true until
   * executeBindings clears it.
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
        return true;
    }
}
