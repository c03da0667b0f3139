/*
 * Binds a goal-setting screen whose root is a ConstraintLayout and which holds a RulerView from
 * the ke.tang.ruler library. The public constructor collects the root and eight views by id with
 * mapBindings. The private constructor casts them in ActivityRulerBinding's parameter order, tags
 * the root and schedules a rebind. The binding takes no variables and watches no fields, so each
 * rebind only resets the dirty flag.
 */
package com.cymeno.fitway.customer.binding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import com.cymeno.fitway.mycfitness.R;

public class GoalRulerBinding extends ActivityRulerBinding  {

    /**
     * Null: mapBindings has no included layouts to resolve.
     */
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        // Ids map to slots 1 to 8; slot 0 is the root. R.id.value lands in slot 3, which the
        // constructor casts to RulerView.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.goalTitle, 1);
        sViewsWithIds.put(R.id.goal, 2);
        sViewsWithIds.put(R.id.value, 3);
        sViewsWithIds.put(R.id.textView3, 4);
        sViewsWithIds.put(R.id.startLayout, 5);
        sViewsWithIds.put(R.id.imageView3, 6);
        sViewsWithIds.put(R.id.guideline, 7);
        sViewsWithIds.put(R.id.textView5, 8);
    }
    // views
    @NonNull
    private final ConstraintLayout mboundView0;
    /**
     * -1 until the constructor's invalidateAll sets it to 0x1; executeBindings sets it to 0.
     */
    private long mDirtyFlags = -1L;

    public GoalRulerBinding(@NonNull androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Array size 9 covers slot 0 plus the eight mapped ids.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 9, sIncludes, sViewsWithIds));
    }
    private GoalRulerBinding(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // bindings[7] is R.id.guideline, cast to a ConstraintLayout Guideline, and bindings[3] is
        // the ruler. A wrong slot here fails with a ClassCastException when the layout's view type
        // differs.
        super(bindingComponent, root, 0
            , (android.widget.TextView) bindings[2]
            , (android.widget.TextView) bindings[1]
            , (androidx.constraintlayout.widget.Guideline) bindings[7]
            , (android.widget.ImageView) bindings[6]
            , (android.widget.ImageView) bindings[5]
            , (android.widget.TextView) bindings[4]
            , (android.widget.TextView) bindings[8]
            , (ke.tang.ruler.RulerView) bindings[3]
            );
        // The root comes from slot 0, not from sViewsWithIds.
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        // Drops the root's layout tag once mapping has used it.
        this.mboundView0.setTag(null);
        // Links this binding to the root so it can be looked up from the view.
        setRootTag(root);
        // Sets the dirty flag and requests the first rebind.
        invalidateAll();
    }
    @Override
    public void invalidateAll() {
        // Flag writes are locked so hasPendingBindings and executeBindings see a consistent value.
        synchronized(this) {
                mDirtyFlags = 0x1L;
        }
        requestRebind();
    }
    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // True while the flag is nonzero, including before the first executeBindings run.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Nothing is observed, so field changes never mark the binding dirty.
        return false;
    }
    @Override
    protected void executeBindings() {
        // With no expressions to apply, only the flags are cleared.
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // Rejects every variable id, since this binding stores none.
        return false;
    }
}
