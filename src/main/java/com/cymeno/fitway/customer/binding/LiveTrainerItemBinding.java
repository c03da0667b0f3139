/*
 * Binds a card item layout with a LinearLayout root: a CardView, four text views and a circular
 * trainer image. mapBindings fills eight slots, the root plus seven mapped ids, and the private
 * constructor casts them into AbstractCardItemBinding's parameter order. No variables or
 * observable fields exist, so the dirty flag only records whether an empty binding pass is
 * pending.
 */
package com.cymeno.fitway.customer.binding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.razorpay.R;

public class LiveTrainerItemBinding extends AbstractCardItemBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Maps view ids to slots 1 to 7 of the bindings array, with slot 0 reserved for the root,
     * which is why mapBindings is asked for 8 slots.
     */
    @Nullable
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    static {
        // This id is resolved through the imported R class, while the other ids name the app's R
        // explicitly.
        sViewsWithIds.put(R.id.time, 1);
        sViewsWithIds.put(com.cymeno.fitway.mycfitness.R.id.card, 2);
        sViewsWithIds.put(com.cymeno.fitway.mycfitness.R.id.live_text, 3);
        sViewsWithIds.put(com.cymeno.fitway.mycfitness.R.id.trainerPic, 4);
        sViewsWithIds.put(com.cymeno.fitway.mycfitness.R.id.trainerName, 5);
        sViewsWithIds.put(com.cymeno.fitway.mycfitness.R.id.desc, 6);
        sViewsWithIds.put(com.cymeno.fitway.mycfitness.R.id.gymName, 7);
    }

    /**
     * Starts at -1, so a binding pass is pending until executeBindings sets it to 0. invalidateAll
     * sets it to 1.
     */
    private long mDirtyFlags = -1;

    public LiveTrainerItemBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds));
    }
    private LiveTrainerItemBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Order follows the superclass constructor. The root LinearLayout, slot 0, is the fourth
        // argument, the card is slot 2, and the trainer image is slot 4. Reordering any of them
        // either breaks a cast or binds the wrong view.
        super(bindingComponent, root, 0
            , (androidx.cardview.widget.CardView) bindings[2]
            , (android.widget.TextView) bindings[6]
            , (android.widget.TextView) bindings[7]
            , (android.widget.LinearLayout) bindings[0]
            , (android.widget.TextView) bindings[3]
            , (android.widget.TextView) bindings[1]
            , (android.widget.TextView) bindings[5]
            , (de.hdodenhof.circleimageview.CircleImageView) bindings[4]
        );
        // The tag is cleared on the inherited detailsLayout view before setRootTag associates this
        // binding with root.
        this.detailsLayout.setTag(null);
        setRootTag(root);
        // Marks the binding dirty and schedules a pass that only clears the flags.
        invalidateAll();
    }
    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // The flag is read under the lock that invalidateAll and executeBindings use when
            // writing it.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            mDirtyFlags = 0x1L;
        }
        // Called after the lock is released, and it only schedules the binding pass.
        requestRebind();
    }
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // With a local field count of 0, nothing is observed, so no change is reported here.
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized (this) {
                // There is nothing to bind, so the pass just marks the binding clean.
                mDirtyFlags = 0x0L;
        }
    }

  @Override
  public boolean setVariable(int variableId, Object variable) {
    // The layout has no variables, so every id is declined.
    return false;
  }
}
