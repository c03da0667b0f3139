/*
 * Maps the trainer profile layout's sixteen views with ids into AbstractProfileBinding fields:
 * toolbar, photo, name, level, language, rating, review, description, the specialty and schedule
 * lists, and two buttons. The public constructor fills a seventeen-slot array whose slot 0 is the
 * root LinearLayout. The private constructor casts each slot in the superclass order. The later
 * binding pass only resets mDirtyFlags, because no variable is bound.
 */
package com.cymeno.fitway.customer.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.cymeno.fitway.mycfitness.R;

import de.hdodenhof.circleimageview.CircleImageView;

public class TrainerProfileBindingImpl extends AbstractProfileBinding  {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Slots 1 to 16 are assigned in the order listed. The bindings[] casts in the private
     * constructor read these exact numbers.
     */
    private static final SparseIntArray sViewsWithIds;
    private final LinearLayout mRootLayout;
    private long mDirtyFlags;
    
    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.toolbar, 1);
        sViewsWithIds.put(R.id.back, 2);
        sViewsWithIds.put(R.id.toolbarName, 3);
        sViewsWithIds.put(R.id.design_bottom_sheet, 4);
        sViewsWithIds.put(R.id.trainerProf, 5);
        sViewsWithIds.put(R.id.name, 6);
        sViewsWithIds.put(R.id.fitnesslvl, 7);
        sViewsWithIds.put(R.id.language, 8);
        sViewsWithIds.put(R.id.rating, 9);
        sViewsWithIds.put(R.id.review, 10);
        sViewsWithIds.put(R.id.desc, 11);
        sViewsWithIds.put(R.id.specsHead, 12);
        sViewsWithIds.put(R.id.specRecycler, 13);
        sViewsWithIds.put(R.id.scheduleRecycler, 14);
        sViewsWithIds.put(R.id.packages_btn, 15);
        sViewsWithIds.put(R.id.book_trainer, 16);
    }

    public TrainerProfileBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root) {
        // 17 is one more than the highest slot, 16, which holds book_trainer.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 17, sIncludes, sViewsWithIds));
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }
    
    // Nothing to bind; just clear the dirty flags.
    @Override
    protected void executeBindings() {
        // Clearing under the lock ends the pending state that invalidateAll set.
        // hasPendingBindings then returns false.
        synchronized (this) {
            this.mDirtyFlags = 0;
        }
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (this.mDirtyFlags != 0) return true;

            return false;
        }
    }

    // Mark all bindings dirty and request a rebind.
    @Override
    public void invalidateAll() {
        synchronized (this) {
            this.mDirtyFlags = 1;
        }
        requestRebind();
    }

    private TrainerProfileBindingImpl(
            androidx.databinding.DataBindingComponent bindingComponent,
            View root,
            Object[] bindings
    ) {
        // The superclass order differs from slot order. For example, back in slot 2 comes first,
        // book_trainer in slot 16 second, and trainerProf in slot 5, as a CircleImageView, last.
        super(bindingComponent, root, 0, (ImageView) bindings[2], (Button) bindings[16], (TextView) bindings[11], (ConstraintLayout) bindings[4], (TextView) bindings[7], (TextView) bindings[8], (TextView) bindings[6], (Button) bindings[15], (TextView) bindings[9], (TextView) bindings[10], (RecyclerView) bindings[14], (RecyclerView) bindings[13], (TextView) bindings[12], (Toolbar) bindings[1], (TextView) bindings[3], (CircleImageView) bindings[5]);

        // Any nonzero value counts as pending. invalidateAll then sets it to 1.
        this.mDirtyFlags = -1;
        this.mRootLayout = (LinearLayout) bindings[0];
        this.mRootLayout.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

  @Override
  public boolean setVariable(int variableId, Object variable) {
    // Returns false, so every variable id is reported as not handled.
    return false;
  }
}
