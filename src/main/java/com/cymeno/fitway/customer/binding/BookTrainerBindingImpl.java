/*
 * Binds a layout whose root is a ConstraintLayout and passes its eighteen id-tagged views to the
 * ScrollableFormBinding constructor. mapBindings fills a nineteen-slot array from the root using
 * the static id table. The private constructor casts each slot to its widget type and forwards it.
 * No variables or observable fields exist, so rebinding does no view work. dirtyFlags only tracks
 * whether invalidateAll has run since the last executeBindings.
 */
package com.cymeno.fitway.customer.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.floatingactionbutton.ExtendedFloatingActionButton;

public class BookTrainerBindingImpl extends ScrollableFormBinding {
    @Nullable
    private static final ViewDataBinding.IncludedLayouts includedLayouts = null;

    @Nullable
    private static final SparseIntArray viewIdsByIndex = new SparseIntArray();

    /**
     * Begins with every bit set so a pending rebind is reported straight after construction; all
     * access goes through the instance lock.
     */
    private long dirtyFlags = -1L;

    @NonNull
    private final ConstraintLayout rootLayout;

    // View ids and their positions in the bindings array
    static {
        viewIdsByIndex.put(com.cymeno.fitway.mycfitness.R.id.toolbar, 1);
        viewIdsByIndex.put(com.cymeno.fitway.mycfitness.R.id.back, 2);
        viewIdsByIndex.put(com.cymeno.fitway.mycfitness.R.id.toolbarName, 3);
        viewIdsByIndex.put(com.cymeno.fitway.mycfitness.R.id.menu, 4);
        viewIdsByIndex.put(com.cymeno.fitway.mycfitness.R.id.scroll, 5);
        viewIdsByIndex.put(com.cymeno.fitway.mycfitness.R.id.logo_img, 6);
        viewIdsByIndex.put(com.cymeno.fitway.mycfitness.R.id.name, 7);
        viewIdsByIndex.put(com.cymeno.fitway.mycfitness.R.id.address, 8);
        viewIdsByIndex.put(com.cymeno.fitway.mycfitness.R.id.trainer, 9);
        viewIdsByIndex.put(com.cymeno.fitway.mycfitness.R.id.packageName, 10);
        viewIdsByIndex.put(com.cymeno.fitway.mycfitness.R.id.coupon, 11);
        viewIdsByIndex.put(com.cymeno.fitway.mycfitness.R.id.startDate, 12);
        viewIdsByIndex.put(com.cymeno.fitway.mycfitness.R.id.selectdate, 13);
        viewIdsByIndex.put(com.cymeno.fitway.mycfitness.R.id.days, 14);
        viewIdsByIndex.put(com.cymeno.fitway.mycfitness.R.id.amountDis, 15);
        viewIdsByIndex.put(com.cymeno.fitway.mycfitness.R.id.amount, 16);
        viewIdsByIndex.put(com.cymeno.fitway.mycfitness.R.id.check, 17);
        viewIdsByIndex.put(com.cymeno.fitway.mycfitness.R.id.book_trainer, 18);
    }

    public BookTrainerBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // 19 is slot 0 for the root plus slots 1 through 18 from the id table.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 19, includedLayouts, viewIdsByIndex));
    }

    @Override
    protected void executeBindings() {
        synchronized (this) {
            // Nothing is bound to the views because the layout has no variables; clearing the flag
            // is the whole rebind.
            dirtyFlags = 0L;
        }
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            // True from construction until the first executeBindings, and again after each
            // invalidateAll until the next execution.
            if (dirtyFlags != 0L) {
                return true;
            }
            return false;
        }
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // The flag is written under the same lock hasPendingBindings reads it with, before
            // requestRebind schedules the rebind.
            dirtyFlags = 1L;
        }
        requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, @Nullable Object object, int fieldId) {
        // With zero local fields given to the superclass, no observable is registered, so no
        // change is ever reported.
        return false;
    }

    private BookTrainerBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root,
            @NonNull Object[] bindings) {
        // The superclass takes the views in its own parameter order, not slot order. For example,
        // slot 18 (book_trainer) is cast to ExtendedFloatingActionButton and slot 17 (check) to
        // CheckBox. Many neighbours are TextViews, so swapping two of their indices still compiles
        // and casts but wires the wrong view.
        super(bindingComponent, root, 0, (TextView) bindings[8], (TextView) bindings[16], (TextView) bindings[15],
                (ImageView) bindings[2], (ExtendedFloatingActionButton) bindings[18], (CheckBox) bindings[17],
                (TextView) bindings[11], (TextView) bindings[14], (ImageView) bindings[6], (ImageView) bindings[4],
                (TextView) bindings[7], (TextView) bindings[10], (NestedScrollView) bindings[5],
                (TextView) bindings[13], (TextView) bindings[12], (Toolbar) bindings[1], (TextView) bindings[3],
                (TextView) bindings[9]);
        // Root tag is cleared and this binding is stored on the root before invalidateAll, so the
        // requested rebind finds every field set.
        this.rootLayout = (ConstraintLayout) bindings[0];
        this.rootLayout.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

  @Override
  public boolean setVariable(int variableId, Object variable) {
    // Tells the caller no variable id is handled; the value is dropped.
    return false;
  }
}
