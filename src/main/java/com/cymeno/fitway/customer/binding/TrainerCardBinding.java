/*
 * Binds a trainer card layout. It maps the card, card layout, live label, trainer name and
 * description views by id and passes them, together with the root, to the superclass. It keeps no
 * root field of its own; the root arrives as slot 0 and is reached through actionsLayout. The only
 * binding work is the dirty flag.
 */
package com.cymeno.fitway.customer.binding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.ViewDataBinding;

import com.cymeno.fitway.mycfitness.R;

public class TrainerCardBinding extends SummaryCardBinding2 {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.card, 1);
        sViewsWithIds.put(R.id.cardLayout, 2);
        sViewsWithIds.put(R.id.live_text, 3);
        sViewsWithIds.put(R.id.trainerName, 4);
        // Five ids fill slots 1 to 5, and mapBindings is sized 6 to include the root.
        sViewsWithIds.put(R.id.desc, 5);
    }
    private long mDirtyFlags = -1L;

    public TrainerCardBinding(androidx.databinding.DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
    }
    private TrainerCardBinding(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slot 0, the root LinearLayout, is passed fourth, so the superclass field actionsLayout
        // refers to the root view.
        super(bindingComponent, root, 0
            , (androidx.cardview.widget.CardView) bindings[1]
            , (android.widget.LinearLayout) bindings[2]
            , (android.widget.TextView) bindings[5]
            , (android.widget.LinearLayout) bindings[0]
            , (android.widget.TextView) bindings[3]
            , (android.widget.TextView) bindings[4]
            );
        // Clears the root's tag through that superclass field, because this class holds no
        // separate root reference.
        this.actionsLayout.setTag(null);
        setRootTag(root);
        invalidateAll();
    }
    @Override
    protected void executeBindings() {
        synchronized(this) {
                mDirtyFlags = 0;
        }
    }
    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
            return false;
        }
    }
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
        }
        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

  @Override
  public boolean setVariable(int variableId, Object variable) {
    return false;
  }
}
