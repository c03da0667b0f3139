/*
 * Holds the views of a treadmill control panel, located once through mapBindings. They are a row
 * of quick speed buttons (container at slot 1, five texts at slots 2 to 6), a row of quick incline
 * buttons (container at 19, texts at 20 to 24), incline and speed readouts with up and down icons,
 * and four layout guidelines. No data is bound; invalidateAll sets one dirty bit and
 * executeBindings clears it.
 */
package com.cymeno.fitway.customer.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.cymeno.fitway.mycfitness.R;

public class TreadmillControlBinding extends TreadmillControlFragmentBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds;

    static {
        // The 24 ids fill slots 1 to 24 and the root LinearLayout fills slot 0, so mapBindings
        // gets a size of 25. A new view needs both a new index here and a larger size.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.quickSpeed, 1);
        sViewsWithIds.put(R.id.quickSpeed1, 2);
        sViewsWithIds.put(R.id.quickSpeed2, 3);
        sViewsWithIds.put(R.id.quickSpeed3, 4);
        sViewsWithIds.put(R.id.quickSpeed4, 5);
        sViewsWithIds.put(R.id.quickSpeed5, 6);
        sViewsWithIds.put(R.id.guideline_horizontal_divider, 7);
        sViewsWithIds.put(R.id.guidelineHorizontalCenter, 8);
        sViewsWithIds.put(R.id.guideline1by4Horizontal, 9);
        sViewsWithIds.put(R.id.guideline3by4Horizontal, 10);
        sViewsWithIds.put(R.id.textView35, 11);
        sViewsWithIds.put(R.id.incline, 12);
        sViewsWithIds.put(R.id.inclineUp, 13);
        sViewsWithIds.put(R.id.inclineDown, 14);
        sViewsWithIds.put(R.id.textView36, 15);
        sViewsWithIds.put(R.id.speed, 16);
        sViewsWithIds.put(R.id.speedUp, 17);
        sViewsWithIds.put(R.id.speedDown, 18);
        sViewsWithIds.put(R.id.quickIncline, 19);
        sViewsWithIds.put(R.id.quickIncline1, 20);
        sViewsWithIds.put(R.id.quickIncline2, 21);
        sViewsWithIds.put(R.id.quickIncline3, 22);
        sViewsWithIds.put(R.id.quickIncline4, 23);
        sViewsWithIds.put(R.id.quickIncline5, 24);
    }

    /**
     * Begins all ones, becomes 1 in the constructor, and becomes 0 after the first
     * executeBindings.
     */
    private long mDirtyFlags = -1L;

    @NonNull
    private final LinearLayout mRoot;

    public TreadmillControlBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 25, sIncludes, sViewsWithIds));
    }

    @Override
    protected void executeBindings() {
        // Nothing to write into the views, so only the flag is reset.
        synchronized (this) {
            mDirtyFlags = 0L;
        }
    }

    @Override
    public boolean hasPendingBindings() {
        // Reads under the same lock that invalidateAll and executeBindings use to write.
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 1L;
        }
        requestRebind();
    }

    private TreadmillControlBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root, @NonNull Object[] bindings) {
        // The 0 means no observable slots. Arguments are in the parent constructor's order, not
        // slot order: the four guidelines (slots 9, 10, 8, 7) come first, and the incline and
        // speed containers (slots 11 and 15) come last. Each cast must match the view type at that
        // slot in the layout.
        super(bindingComponent, root, 0,
                (androidx.constraintlayout.widget.Guideline) bindings[9]
                , (androidx.constraintlayout.widget.Guideline) bindings[10]
                , (androidx.constraintlayout.widget.Guideline) bindings[8]
                , (androidx.constraintlayout.widget.Guideline) bindings[7]
                , (android.widget.TextView) bindings[12]
                , (android.widget.ImageView) bindings[14]
                , (android.widget.ImageView) bindings[13]
                , (androidx.constraintlayout.widget.ConstraintLayout) bindings[19]
                , (android.widget.TextView) bindings[20]
                , (android.widget.TextView) bindings[21]
                , (android.widget.TextView) bindings[22]
                , (android.widget.TextView) bindings[23]
                , (android.widget.TextView) bindings[24]
                , (androidx.constraintlayout.widget.ConstraintLayout) bindings[1]
                , (android.widget.TextView) bindings[2]
                , (android.widget.TextView) bindings[3]
                , (android.widget.TextView) bindings[4]
                , (android.widget.TextView) bindings[5]
                , (android.widget.TextView) bindings[6]
                , (android.widget.TextView) bindings[16]
                , (android.widget.ImageView) bindings[18]
                , (android.widget.ImageView) bindings[17]
                , (androidx.constraintlayout.widget.ConstraintLayout) bindings[11]
                , (androidx.constraintlayout.widget.ConstraintLayout) bindings[15]
        );
        this.mRoot = (android.widget.LinearLayout) bindings[0];
        // Clears the root's binding tag after it is stored.
        this.mRoot.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // Rejects every variable id.
        return false;
    }
}
