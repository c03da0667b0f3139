/*
 * Binds a trainer card whose root is a MaterialCardView holding two images, a name, a total time,
 * a circular profile image and the trainer's name. The public constructor maps the root and six
 * id-tagged views into a seven-slot array, and the private constructor casts them in
 * CardItemBinding's parameter order. Unlike the other row bindings, it keeps no separate root
 * field: the card goes to the superclass. The constructor then clears the card's tag, links the
 * binding to the root and requests a rebind that only resets the dirty flag.
 */
package com.cymeno.fitway.customer.binding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.cymeno.fitway.mycfitness.R;

public class TrainerItemBinding2 extends CardItemBinding  {

    /**
     * Null: mapBindings has no included layouts to resolve here.
     */
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        // Slots 1 to 6 hold the id-tagged views; slot 0 is the card root.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.image1, 1);
        // This id constant comes from the R class of the com.razorpay library rather than from the
        // app's own R; the view with that id fills slot 2.
        sViewsWithIds.put(com.razorpay.R.id.image, 2);
        sViewsWithIds.put(R.id.name, 3);
        sViewsWithIds.put(R.id.total_time, 4);
        sViewsWithIds.put(R.id.prof_img, 5);
        sViewsWithIds.put(R.id.trainer_name, 6);
    }
    /**
     * -1 at first; the constructor's invalidateAll sets 0x1 and executeBindings sets 0.
     */
    private long mDirtyFlags = -1L;

    public TrainerItemBinding2(@NonNull androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Size 7 covers slot 0 and the highest mapped slot, 6.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds));
    }
    private TrainerItemBinding2(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // bindings[0], the root, is passed as the fourth argument cast to MaterialCardView; slot
        // 2, the razorpay-id view, comes first as an ImageView.
        super(bindingComponent, root, 0
            , (android.widget.ImageView) bindings[2]
            , (android.widget.ImageView) bindings[1]
            , (android.widget.TextView) bindings[3]
            , (com.google.android.material.card.MaterialCardView) bindings[0]
            , (de.hdodenhof.circleimageview.CircleImageView) bindings[5]
            , (android.widget.TextView) bindings[4]
            , (android.widget.TextView) bindings[6]
            );
        // Clears the layout tag through the inherited card field; no separate root field exists in
        // this class.
        this.card.setTag(null);
        // Lets the binding be found later from its root view.
        setRootTag(root);
        // Sets the dirty flag and schedules the first rebind.
        invalidateAll();
    }
    @Override
    public void invalidateAll() {
        // Flag writes are synchronized across threads.
        synchronized(this) {
                mDirtyFlags = 0x1L;
        }
        requestRebind();
    }
    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Nonzero flags, including the starting -1, mean work is pending.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Nothing is observed, so no change marks the card dirty.
        return false;
    }
    @Override
    protected void executeBindings() {
        synchronized(this) {
            // Clears the flags; no expressions are bound.
            mDirtyFlags = 0;
        }
    }

  @Override
  public boolean setVariable(int variableId, Object variable) {
    // Returns false for any variable id.
    return false;
  }
}
