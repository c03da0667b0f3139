/*
 * Binds a layout with a LinearLayout root and one RecyclerView, found by id, to the
 * LeaderBoardBinding base, and evaluates nothing. mapBindings fills a two-slot array. The private
 * constructor passes slot 1 to the base, keeps slot 0 as the root, and calls invalidateAll to
 * queue a rebind. That rebind's executeBindings only resets the dirty flag, so hasPendingBindings
 * reports true from construction until the rebind runs.
 */
package com.cymeno.fitway.customer.binding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.cymeno.fitway.mycfitness.R;

/**
 * Expression-free binding of the fragment_exercise_live_leader_board layout; views are looked up by id only.
 */
public class LiveLeaderBoardBinding extends LeaderBoardBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds;

    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.leader_board_list, 1);
    }

    @NonNull
    private final android.widget.LinearLayout mRootView;
    private long mDirtyFlags = -1L;

    public LiveLeaderBoardBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // 2 slots: slot 0 for the root and slot 1 for the list id in the table above.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 2, sIncludes, sViewsWithIds));
    }

    private LiveLeaderBoardBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root, @NonNull Object[] bindings) {
        super(bindingComponent, root, 0
                , (androidx.recyclerview.widget.RecyclerView) bindings[1]
        );
        // Casting slot 0 to LinearLayout throws ClassCastException if the inflated layout's root
        // is another view type.
        this.mRootView = (android.widget.LinearLayout) bindings[0];
        this.mRootView.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    protected void executeBindings() {
        synchronized (this) {
            mDirtyFlags = 0L;
        }
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            return mDirtyFlags != 0;
        }
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // A single bit marks a full invalidation; requestRebind then schedules executeBindings
            // for a later frame instead of running it inline.
            mDirtyFlags = 1L;
        }
        requestRebind();
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }
}
