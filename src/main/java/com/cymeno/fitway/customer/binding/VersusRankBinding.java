/*
 * Wires the head-to-head rank layout, two user pictures and their name, rank, calorie and time
 * texts, into typed fields of `ChallengesLeaderBoardBinding`. An id table assigns slots 1 to 11.
 * `mapBindings` fills a 12-slot array, which the private constructor casts in the order the
 * superclass expects. A dirty flag tracks the one empty binding pass.
 */
package com.cymeno.fitway.customer.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.cymeno.fitway.mycfitness.R;

import de.hdodenhof.circleimageview.CircleImageView;

public class VersusRankBinding extends ChallengesLeaderBoardBinding {

    private static final ViewDataBinding.IncludedLayouts includes = null;
    /**
     * Ids map to slots 1 to 11, so the array size passed below is 12.
     */
    private static final SparseIntArray viewIds;

    /**
     * Begins with every bit set, so the binding is pending until the first `executeBindings`.
     */
    private long dirtyFlags = -1L;

    static {
        // The current user's views use slots 1 to 5 and the opponent's use 6 to 10. The guideline
        // uses 11.
        viewIds = new SparseIntArray();
        viewIds.put(R.id.ivCurrentUserPic, 1);
        viewIds.put(R.id.tvCurrentUserName, 2);
        viewIds.put(R.id.tvCurrentUserRank, 3);
        viewIds.put(R.id.tvCurrentUserCal, 4);
        viewIds.put(R.id.tvCurrentUserTime, 5);
        viewIds.put(R.id.ivOpponentUserPic, 6);
        viewIds.put(R.id.tvOpponentUserName, 7);
        viewIds.put(R.id.tvOpponentUserRank, 8);
        viewIds.put(R.id.tvOpponentUserCal, 9);
        viewIds.put(R.id.tvOpponentUserTime, 10);
        viewIds.put(R.id.glMiddle, 11);
    }

    public VersusRankBinding(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 12, includes, viewIds));
    }

    @Override
    protected void executeBindings() {
        synchronized (this) {
            // No expressions exist, so the pass only clears the flag.
            dirtyFlags = 0L;
        }
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (dirtyFlags != 0L) {
                return true;
            }
        }
        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Set first, then `requestRebind` schedules the pass that clears it.
            dirtyFlags = 1L;
        }
        requestRebind();
    }

    private VersusRankBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The root `ConstraintLayout` from slot 0 goes to the superclass as a field. The guideline
        // in slot 11 is the first argument, so the order here follows the constructor, not the
        // slot numbers.
        super(bindingComponent, root, 0
                , (Guideline) bindings[11]
                , (CircleImageView) bindings[1]
                , (CircleImageView) bindings[6]
                , (ConstraintLayout) bindings[0]
                , (TextView) bindings[4]
                , (TextView) bindings[2]
                , (TextView) bindings[3]
                , (TextView) bindings[5]
                , (TextView) bindings[9]
                , (TextView) bindings[7]
                , (TextView) bindings[8]
                , (TextView) bindings[10]
        );
        // Clears the root's tag, attaches the binding to the root view, and queues the first pass.
        this.rootLayout.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Nothing is observed, so changes are never reported.
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        return false;
    }
}
