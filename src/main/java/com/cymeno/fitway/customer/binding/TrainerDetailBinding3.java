/*
 * Connects the trainer-detail layout to its base binding. The public constructor has mapBindings
 * collect the root and 21 tagged views into a 22-slot array. The private constructor casts each
 * one and passes them in the superclass parameter order, covering a player view, two circular
 * images, a recycler, a ViewPager2 and several text and layout views. No variables or observable
 * fields are bound, so the dirty flag only tracks whether a rebind is queued, and executeBindings
 * just clears it.
 */
package com.cymeno.fitway.customer.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.core.widget.NestedScrollView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager2.widget.ViewPager2;

import com.cymeno.fitway.mycfitness.R;
import com.google.android.exoplayer2.ui.PlayerView;
import com.google.android.material.floatingactionbutton.ExtendedFloatingActionButton;

import de.hdodenhof.circleimageview.CircleImageView;

public class TrainerDetailBinding3 extends PlayerFeedBinding {
    private static final ViewDataBinding.IncludedLayouts includes = null;
    /**
     * Maps each layout id to its array slot. Every id must exist in the inflated layout, or its
     * slot stays null and the matching superclass field ends up null.
     */
    private static final SparseIntArray viewIds = new SparseIntArray();
    private final CoordinatorLayout rootLayout;
    private long dirtyFlags;

    static {
        TrainerDetailBinding3.viewIds.put(R.id.nested_Scroll_view, 1);
        TrainerDetailBinding3.viewIds.put(R.id.videoView, 2);
        TrainerDetailBinding3.viewIds.put(R.id.searchingBackground, 3);
        TrainerDetailBinding3.viewIds.put(R.id.trainerImage, 4);
        TrainerDetailBinding3.viewIds.put(R.id.chat, 5);
        TrainerDetailBinding3.viewIds.put(R.id.chat_trainer, 6);
        TrainerDetailBinding3.viewIds.put(R.id.share1, 7);
        TrainerDetailBinding3.viewIds.put(R.id.share, 8);
        TrainerDetailBinding3.viewIds.put(R.id.sharetext, 9);
        TrainerDetailBinding3.viewIds.put(R.id.book_trainer, 10);
        TrainerDetailBinding3.viewIds.put(R.id.design_bottom_sheet, 11);
        TrainerDetailBinding3.viewIds.put(R.id.trainerProf, 12);
        TrainerDetailBinding3.viewIds.put(R.id.name, 13);
        TrainerDetailBinding3.viewIds.put(R.id.fitnesslvl, 14);
        TrainerDetailBinding3.viewIds.put(R.id.language, 15);
        TrainerDetailBinding3.viewIds.put(R.id.rating, 16);
        TrainerDetailBinding3.viewIds.put(R.id.review, 17);
        TrainerDetailBinding3.viewIds.put(R.id.desc, 18);
        TrainerDetailBinding3.viewIds.put(R.id.specsHead, 19);
        TrainerDetailBinding3.viewIds.put(R.id.specRecycler, 20);
        TrainerDetailBinding3.viewIds.put(R.id.viewPager2, 21);
    }

    public TrainerDetailBinding3(final DataBindingComponent bindingComponent, final View root) {
        // The size 22 is slot 0 for the root plus the 21 ids. It must grow whenever an entry with
        // a higher slot is added.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 22, TrainerDetailBinding3.includes, TrainerDetailBinding3.viewIds));
    }

    private TrainerDetailBinding3(final DataBindingComponent bindingComponent, final View root, final Object[] bindings) {
        // Argument order follows the superclass, not slot order. For example, slot 10,
        // book_trainer, comes first as an ExtendedFloatingActionButton; slots 4 and 12 are both
        // CircleImageView; slot 2 becomes the PlayerView and slot 21 the ViewPager2. A cast that
        // does not match the view's real type throws ClassCastException at construction. The 0
        // says no observable fields are tracked.
        super(bindingComponent, root, 0, (ExtendedFloatingActionButton) bindings[10], (LinearLayout) bindings[5], (ImageView) bindings[6], (TextView) bindings[18], (ConstraintLayout) bindings[11], (TextView) bindings[14], (TextView) bindings[15], (TextView) bindings[13], (NestedScrollView) bindings[1], (TextView) bindings[16], (TextView) bindings[17], (LinearLayout) bindings[3], (ImageView) bindings[8], (LinearLayout) bindings[7], (TextView) bindings[9], (RecyclerView) bindings[20], (TextView) bindings[19], (CircleImageView) bindings[4], (CircleImageView) bindings[12], (PlayerView) bindings[2], (ViewPager2) bindings[21]);
        this.dirtyFlags = -1L;
        this.rootLayout = (CoordinatorLayout) bindings[0];
        // Removes the layout tag from the root, then setRootTag stores this binding on the root
        // view.
        this.rootLayout.setTag(null);
        this.setRootTag(root);
        // Replaces the -1 set just above with 1 and schedules a rebind.
        this.invalidateAll();
    }

    @Override
    protected void executeBindings() {
        synchronized (this) {
            // Only the flag is reset, since there are no expressions to evaluate. Synchronizing on
            // this keeps the write consistent with invalidateAll and hasPendingBindings on other
            // threads.
            this.dirtyFlags = 0L;
        }
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            // Reports true from construction or invalidateAll until executeBindings runs.
            return this.dirtyFlags != 0L;
        }
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            this.dirtyFlags = 1L;
        }
        // Requests the rebind after the lock is released.
        this.requestRebind();
    }

    @Override
    protected boolean onFieldChange(final int localFieldId, final Object object, final int fieldId) {
        // Returns false for any field, since none are observed.
        return false;
    }

  @Override
  public boolean setVariable(int variableId, Object variable) {
    // Every variable id is refused with false.
    return false;
  }
}
