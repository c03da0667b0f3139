/*
 * Connects a trainer profile layout, rooted in a CoordinatorLayout, to the eighteen view fields of
 * ActivityTrainerIntroBinding. mapBindings fills a 19-slot array, with slot 0 the root and slots 1
 * to 18 from sViewsWithIds. The private constructor casts every slot for the parent, including an
 * ExoPlayer PlayerView and two CircleImageViews. Only mDirtyFlags changes afterwards:
 * invalidateAll sets it, executeBindings clears it and hasPendingBindings reads it under the
 * instance lock.
 */
package com.cymeno.fitway.customer.binding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.cymeno.fitway.mycfitness.R;

public class TrainerDetailBindingImpl extends ActivityTrainerIntroBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        // Each id maps to a slot. For example, R.id.videoView at 2 is cast to PlayerView, and
        // R.id.book_trainer at 10 to the ExtendedFloatingActionButton that the parent takes first.
        sViewsWithIds.put(R.id.nested_Scroll_view, 1);
        sViewsWithIds.put(R.id.videoView, 2);
        sViewsWithIds.put(R.id.searchingBackground, 3);
        sViewsWithIds.put(R.id.trainerImage, 4);
        sViewsWithIds.put(R.id.chat, 5);
        sViewsWithIds.put(R.id.chat_trainer, 6);
        sViewsWithIds.put(R.id.share1, 7);
        sViewsWithIds.put(R.id.share, 8);
        sViewsWithIds.put(R.id.sharetext, 9);
        sViewsWithIds.put(R.id.book_trainer, 10);
        sViewsWithIds.put(R.id.design_bottom_sheet, 11);
        sViewsWithIds.put(R.id.trainerProf, 12);
        sViewsWithIds.put(R.id.name, 13);
        sViewsWithIds.put(R.id.fitnesslvl, 14);
        sViewsWithIds.put(R.id.language, 15);
        sViewsWithIds.put(R.id.desc, 16);
        sViewsWithIds.put(R.id.specsHead, 17);
        sViewsWithIds.put(R.id.specRecycler, 18);
    }
    // views
    @NonNull
    private final androidx.coordinatorlayout.widget.CoordinatorLayout rootLayout;
    // pending-binding flags; all bits set until the first invalidateAll()
    private long mDirtyFlags = 0xffffffffffffffffL;
    
    public TrainerDetailBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Nineteen slots: one root plus eighteen ids.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 19, sIncludes, sViewsWithIds));
    }
    @Override
    protected void executeBindings() {
        synchronized(this) {
            // Clears the flags so hasPendingBindings returns false until the next invalidateAll.
            this.mDirtyFlags = 0;
        }
    }
    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (this.mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // Reports success for any variableId while keeping nothing.
        boolean variableSet = true;

        return variableSet;
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            this.mDirtyFlags = 0x1L;
        }
        // Outside the lock, so the flag is already set when the pass is scheduled.
        requestRebind();
    }
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No local fields exist (count 0), so there is never a change to react to.
        return false;
    }
    private TrainerDetailBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root, @Nullable java.lang.Object[] bindings) {
        // The order is set by the parent constructor: slot 10 first, then 5, 6, 16 and so on,
        // ending with slot 2. Slots 4 and 12 are both CircleImageViews, and several TextViews and
        // LinearLayouts share a type, so a swapped slot would compile but fill the wrong field.
        super(bindingComponent, root, 0
            , (com.google.android.material.floatingactionbutton.ExtendedFloatingActionButton) bindings[10]
            , (android.widget.LinearLayout) bindings[5]
            , (android.widget.ImageView) bindings[6]
            , (android.widget.TextView) bindings[16]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[11]
            , (android.widget.TextView) bindings[14]
            , (android.widget.TextView) bindings[15]
            , (android.widget.TextView) bindings[13]
            , (androidx.core.widget.NestedScrollView) bindings[1]
            , (android.widget.LinearLayout) bindings[3]
            , (android.widget.ImageView) bindings[8]
            , (android.widget.LinearLayout) bindings[7]
            , (android.widget.TextView) bindings[9]
            , (androidx.recyclerview.widget.RecyclerView) bindings[18]
            , (android.widget.TextView) bindings[17]
            , (de.hdodenhof.circleimageview.CircleImageView) bindings[4]
            , (de.hdodenhof.circleimageview.CircleImageView) bindings[12]
            , (com.google.android.exoplayer2.ui.PlayerView) bindings[2]
            );
        // The CoordinatorLayout root's tag is cleared before setRootTag links this binding to the
        // root view.
        this.rootLayout = (androidx.coordinatorlayout.widget.CoordinatorLayout) bindings[0];
        this.rootLayout.setTag(null);
        setRootTag(root);
        // Requests the first pass only after all eighteen fields and the root are set.
        invalidateAll();
    }
}
