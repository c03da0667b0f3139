/*
 * Binds one leaderboard row whose root is a ConstraintLayout holding a user image, name, calorie
 * text, rank text and a zone-color ImageView. The public constructor maps the root and the five
 * id-tagged views into a six-slot array. The private constructor casts them in ListItemBinding's
 * parameter order, tags the root and schedules a first rebind. No variables or observed fields
 * exist, so executeBindings only clears the dirty flag.
 */
package com.cymeno.fitway.customer.binding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.cymeno.fitway.mycfitness.R;

public class LeaderboardItemBinding2 extends ListItemBinding  {

    /**
     * Null means mapBindings resolves no included layouts for this row.
     */
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        // Slots 1 to 5 hold the id-tagged views; slot 0 is the root.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.user_image, 1);
        sViewsWithIds.put(R.id.user_name, 2);
        sViewsWithIds.put(R.id.calorie, 3);
        sViewsWithIds.put(R.id.user_rank, 4);
        sViewsWithIds.put(R.id.zone_color, 5);
    }
    // views
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;
    /**
     * -1 at first; invalidateAll in the constructor sets 0x1, and executeBindings sets 0.
     */
    private long mDirtyFlags = -1L;

    public LeaderboardItemBinding2(@NonNull androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Size 6 covers the root in slot 0 and the highest mapped slot, 5.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
    }
    private LeaderboardItemBinding2(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The order follows the ListItemBinding parameters, not slot numbers: slot 3
        // (R.id.calorie) goes first and slot 1 (R.id.user_image), cast to CircleImageView, goes
        // second.
        super(bindingComponent, root, 0
            , (android.widget.TextView) bindings[3]
            , (de.hdodenhof.circleimageview.CircleImageView) bindings[1]
            , (android.widget.TextView) bindings[2]
            , (android.widget.TextView) bindings[4]
            , (android.widget.ImageView) bindings[5]
            );
        // Root view taken from slot 0.
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        // Clears the root's layout tag after mapping.
        this.mboundView0.setTag(null);
        // Attaches this binding to the root view for later lookup.
        setRootTag(root);
        // Marks all bindings dirty and requests a rebind.
        invalidateAll();
    }
    @Override
    public void invalidateAll() {
        // Synchronized so the flag stays consistent across threads.
        synchronized(this) {
                mDirtyFlags = 0x1L;
        }
        requestRebind();
    }
    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Pending whenever any flag bit is set.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No fields are watched, so this never reports a change.
        return false;
    }
    @Override
    protected void executeBindings() {
        synchronized(this) {
            // No bound expressions exist; clearing the flags ends the rebind.
            mDirtyFlags = 0;
        }
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // Every variable id is refused.
        return false;
    }
}
