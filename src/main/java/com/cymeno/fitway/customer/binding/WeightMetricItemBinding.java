/*
 * Binds a single weight-metric row: it maps the row's four ids plus the root ConstraintLayout and
 * passes the views to WeightSingleMetricCardBinding. With no variables or observable fields,
 * binding work is limited to a dirty flag. invalidateAll sets it and schedules a rebind, and
 * executeBindings clears it.
 */
package com.cymeno.fitway.customer.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.cymeno.fitway.mycfitness.R;

public class WeightMetricItemBinding extends WeightSingleMetricCardBinding {

  @Nullable
  private static final ViewDataBinding.IncludedLayouts includedLayouts = null;

  @Nullable
  private static final SparseIntArray viewsWithIds;

  @NonNull
  private final ConstraintLayout rootLayout;

  private long dirtyFlags = -1L;

  // Maps view ids to their index in the bindings array
  static {
    viewsWithIds = new SparseIntArray();
    viewsWithIds.put(R.id.weight_metric_name, 1);
    viewsWithIds.put(R.id.weight_metric_current_value, 2);
    viewsWithIds.put(R.id.weight_metric_current_type, 3);
    viewsWithIds.put(R.id.under_line, 4);
  }

  public WeightMetricItemBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
    // The array has five slots: slot 0 is the root ConstraintLayout and slots 1 to 4 follow
    // viewsWithIds.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 5, includedLayouts, viewsWithIds));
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

  private WeightMetricItemBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root, @NonNull Object[] bindings) {
    // Slots go to the parent in reverse order, 4 down to 1, with the under_line view passed as a
    // plain View. The order must match the parent constructor exactly, because the three TextView
    // slots could be swapped without a compile error.
    super(bindingComponent, root, 0, (View) bindings[4], (TextView) bindings[3], (TextView) bindings[2], (TextView) bindings[1]);
    this.rootLayout = (ConstraintLayout) bindings[0];
    this.rootLayout.setTag(null);
    setRootTag(root);
    invalidateAll();
  }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        return false;
    }
}
