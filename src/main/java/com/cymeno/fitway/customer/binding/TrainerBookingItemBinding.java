/*
 * Concrete binding for a trainer booking card that fills CircleAvatarCardBinding's fields from one
 * pass over the view tree. mapBindings uses sViewsWithIds to put each view with a listed id into a
 * numbered slot, with slot 0 for the root. The private constructor then casts those slots in the
 * superclass's parameter order. There are no variables or observed fields, so rebinding only
 * clears the dirty flag and callers fill the views themselves.
 */
package com.cymeno.fitway.customer.binding;

import android.view.View;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.razorpay.R;

public class TrainerBookingItemBinding extends CircleAvatarCardBinding  {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Ten ids map to slots 1 through 10, and the constructor asks for 11 slots to leave slot 0 for
     * the root. Adding an id means raising that count.
     */
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.time, 1);
        sViewsWithIds.put(com.cymeno.fitway.mycfitness.R.id.genderType, 2);
        sViewsWithIds.put(com.cymeno.fitway.mycfitness.R.id.card, 3);
        sViewsWithIds.put(com.cymeno.fitway.mycfitness.R.id.trainerPic, 4);
        sViewsWithIds.put(com.cymeno.fitway.mycfitness.R.id.trainerName, 5);
        sViewsWithIds.put(com.cymeno.fitway.mycfitness.R.id.desc, 6);
        sViewsWithIds.put(com.cymeno.fitway.mycfitness.R.id.bookingId, 7);
        sViewsWithIds.put(com.cymeno.fitway.mycfitness.R.id.book, 8);
        sViewsWithIds.put(com.cymeno.fitway.mycfitness.R.id.unBook, 9);
        sViewsWithIds.put(com.cymeno.fitway.mycfitness.R.id.join, 10);
    }

    public TrainerBookingItemBinding(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 11, sIncludes, sViewsWithIds));
    }
    /**
     * Slots are passed out of numeric order to match the superclass's parameter order. For
     * example, slot 8 (the book view) comes first, and slot 0 (the root LinearLayout) comes
     * seventh.
     */
    private TrainerBookingItemBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (android.widget.TextView) bindings[8]
            , (android.widget.TextView) bindings[7]
            , (androidx.cardview.widget.CardView) bindings[3]
            , (android.widget.TextView) bindings[6]
            , (android.widget.TextView) bindings[2]
            , (android.widget.TextView) bindings[10]
            , (android.widget.LinearLayout) bindings[0]
            , (android.widget.TextView) bindings[1]
            , (android.widget.TextView) bindings[5]
            , (de.hdodenhof.circleimageview.CircleImageView) bindings[4]
            , (android.widget.TextView) bindings[9]
            );
        // Clears the tag mapBindings read from the root layout, stores this binding as the root's
        // tag, then dirties everything so a first pass is scheduled.
        this.detailsLayout.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // A single bit suffices because no variables exist. Any nonzero value keeps
                // hasPendingBindings true until executeBindings runs.
                mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    /**
     * Nothing is bound from data, so a pass only resets the flags.
     */
    @Override
    protected void executeBindings() {
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;

  /**
   * Returns false for every id, which tells callers that no variable belongs to this layout.
   */
  @Override
  public boolean setVariable(int variableId, Object variable) {
    return false;
  }
}
