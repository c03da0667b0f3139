/*
 * Binds a feed screen whose root is a LinearLayout. The public constructor walks the view tree
 * once with ViewDataBinding.mapBindings, collecting the root and eight id-tagged views into an
 * array. The private constructor casts those entries and passes them to FeedsFragmentBinding, then
 * tags the root and schedules a first rebind. setVariable accepts no variables and onFieldChange
 * observes no fields, so a rebind only clears the dirty flag under the object's lock.
 */
package com.cymeno.fitway.customer.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.cymeno.fitway.mycfitness.R;

public class FeedBinding extends FeedsFragmentBinding  {

    /**
     * Null tells mapBindings there are no included layouts to bind separately.
     */
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        // Maps each view id to its slot in the bindings array. Slot 0 is kept for the root, so the
        // ids fill slots 1 to 8 and the array needs 9 entries.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.profilePic, 1);
        sViewsWithIds.put(R.id.createPost, 2);
        sViewsWithIds.put(R.id.msgButton, 3);
        sViewsWithIds.put(R.id.view2, 4);
        sViewsWithIds.put(R.id.imageView1, 5);
        sViewsWithIds.put(R.id.cart_badge, 6);
        sViewsWithIds.put(R.id.swipe_refresh_exercise_history, 7);
        sViewsWithIds.put(R.id.feedsRecycler, 8);
    }
    // views
    @NonNull
    private final LinearLayout mboundView0;
    /**
     * Starts with every bit set (-1). The constructor narrows it to 0x1 through invalidateAll, and
     * executeBindings resets it to 0.
     */
    private long mDirtyFlags = -1L;

    public FeedBinding(@NonNull androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 9 is one more than the highest slot in sViewsWithIds (8); a smaller size would leave no
        // room for that view.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 9, sIncludes, sViewsWithIds));
    }
    private FeedBinding(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Each cast takes the slot mapBindings filled for one id; for example, bindings[8] is the
        // view with R.id.feedsRecycler, cast to RecyclerView. The argument order must match the
        // FeedsFragmentBinding constructor.
        super(bindingComponent, root, 0
            , (android.widget.TextView) bindings[6]
            , (android.widget.TextView) bindings[2]
            , (androidx.recyclerview.widget.RecyclerView) bindings[8]
            , (android.widget.ImageView) bindings[5]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[3]
            , (de.hdodenhof.circleimageview.CircleImageView) bindings[1]
            , (androidx.swiperefreshlayout.widget.SwipeRefreshLayout) bindings[7]
            , (androidx.cardview.widget.CardView) bindings[4]
            );
        // Slot 0 holds the root, which has no entry in sViewsWithIds.
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        // Clears the layout tag the root carried during mapping, the tag that placed it in slot 0.
        this.mboundView0.setTag(null);
        // Stores this binding on the root view, so DataBindingUtil.getBinding can return it later.
        setRootTag(root);
        // Marks the binding dirty and asks the framework to schedule executeBindings.
        invalidateAll();
    }
    @Override
    public void invalidateAll() {
        // Locked because flags may be written from a different thread than the one that runs
        // executeBindings.
        synchronized(this) {
                mDirtyFlags = 0x1L;
        }
        requestRebind();
    }
    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any nonzero value counts as pending, including the initial -1.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No fields are observed (local field count 0), so no field change ever triggers a rebind.
        return false;
    }
    @Override
    protected void executeBindings() {
        synchronized(this) {
            // There are no expressions to evaluate, so running the bindings only clears the flags;
            // hasPendingBindings then returns false.
            mDirtyFlags = 0;
        }
    }

  @Override
  public boolean setVariable(int variableId, Object variable) {
    // Returning false for every id tells the caller the variable was not set.
    return false;
  }
}
