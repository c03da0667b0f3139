/*
 * Binds a leader-board screen with a CoordinatorLayout root. The root contains an app bar, a
 * collapsing toolbar, several text views, an image, a swipe-refresh list, and a LinearLayout that
 * includes the challenges_leader_board layout. mapBindings fills an eleven-slot array using both
 * the include table and the id map. The private constructor passes the found views, including the
 * nested ChallengesLeaderBoardBinding, to ChallengesBinding. The outer binding forwards
 * invalidation, pending checks and execution to the inherited includedToolbar, so the nested
 * binding is refreshed together with this one.
 */
package com.cymeno.fitway.customer.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.cymeno.fitway.mycfitness.R;
import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.CollapsingToolbarLayout;

public class LeaderBoardFragmentBinding extends ChallengesBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts INCLUDES;
    @Nullable
    private static final SparseIntArray VIEW_ID_MAP;
    static {
        // The table is sized 11 to match the bindings array. setIncludes states that the view in
        // slot 1 contains one include, tagged challenges_leader_board, and that its binding lands
        // in slot 2.
        INCLUDES = new ViewDataBinding.IncludedLayouts(11);
        INCLUDES.setIncludes(
                1,
                new String[] {"challenges_leader_board"},
                new int[] {2},
                new int[] {R.layout.challenges_leader_board});
        VIEW_ID_MAP = new SparseIntArray();
        // Slots 3 to 10 are views found by id. Slot 0 is the root and slots 1 and 2 come from the
        // include table, so no id maps to them here.
        VIEW_ID_MAP.put(R.id.app_bar_layout, 3);
        VIEW_ID_MAP.put(R.id.collapsing_toolbar, 4);
        VIEW_ID_MAP.put(R.id.header_leader_board, 5);
        VIEW_ID_MAP.put(R.id.add_friends, 6);
        VIEW_ID_MAP.put(R.id.friend, 7);
        VIEW_ID_MAP.put(R.id.club, 8);
        VIEW_ID_MAP.put(R.id.swipe_container, 9);
        VIEW_ID_MAP.put(R.id.recyclerViewLeaderBoard, 10);
    }
    // 0x1: the included leader board changed, 0x2: everything invalidated
    private long dirtyFlags;
    // views
    @NonNull
    private final CoordinatorLayout rootLayout;
    public LeaderBoardFragmentBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 11, INCLUDES, VIEW_ID_MAP));
    }
    private LeaderBoardFragmentBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // localFieldCount is 1 because one local field, id 0, is observed. The slots are passed in
        // the order the ChallengesBinding constructor declares, not in slot order; for example,
        // slot 6 goes first as the ImageView.
        super(bindingComponent, root, 1
                , (ImageView) bindings[6]
                , (AppBarLayout) bindings[3]
                , (TextView) bindings[8]
                , (CollapsingToolbarLayout) bindings[4]
                , (TextView) bindings[7]
                , (TextView) bindings[5]
                , (ChallengesLeaderBoardBinding) bindings[2]
                , (RecyclerView) bindings[10]
                , (SwipeRefreshLayout) bindings[9]
                , (LinearLayout) bindings[1]
                );
        this.dirtyFlags = 0xffffffffffffffffL;
        this.rootLayout = (CoordinatorLayout) bindings[0];
        this.rootLayout.setTag(null);
        // contentLayout is inherited and set by the super constructor. Like the root's tag, its
        // tag is cleared after mapBindings has used it.
        this.contentLayout.setTag(null);
        setRootTag(root);
        invalidateAll();
    }
    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        // A pending change inside the included binding counts as pending here too. It is checked
        // outside the lock because that state belongs to the nested binding.
        if (includedToolbar.hasPendingBindings()) {
            return true;
        }
        return false;
    }
    @Override
    public void invalidateAll() {
        synchronized(this) {
            // Bit 0x2 marks a full invalidation. The nested binding is invalidated as well, so
            // both refresh on the next rebind.
            dirtyFlags = 0x2L;
        }
        includedToolbar.invalidateAll();
        requestRebind();
    }
    @Override
    protected void executeBindings() {
        synchronized(this) {
                dirtyFlags = 0x0L;
        }
        // executeBindingsOn runs the included binding's own pending bindings after this binding's
        // flags are cleared, so the nested views refresh in the same pass.
        executeBindingsOn(includedToolbar);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                // Only local field 0 is handled, as a ChallengesLeaderBoardBinding; any other id
                // returns false.
                return onChangeLeaderBoardBinding((ChallengesLeaderBoardBinding) object, fieldId);
        }
        return false;
    }
    private boolean onChangeLeaderBoardBinding(ChallengesLeaderBoardBinding LeaderBoardBinding, int fieldId) {
        // fieldId 0 means the whole included binding changed. In that case the method sets bit 0x1
        // and returns true so a rebind is requested. Changes to individual properties return false
        // and are ignored.
        if (fieldId == 0) {
            synchronized(this) {
                    dirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // No variables are declared, so every id is rejected with false.
        return false;
    }
}
