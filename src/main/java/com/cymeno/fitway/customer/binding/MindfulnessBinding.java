/*
 * Hooks the mindfulness screen layout into the fields of RelaxBinding: a coordinator layout with a
 * collapsing app bar, a list, a search box, and no-connection and no-data views. mapBindings fills
 * thirteen slots from viewIdMap in one scan of the root, and the private constructor casts and
 * forwards them. No values are bound from data. The dirty flag only records whether the first bind
 * pass, scheduled by invalidateAll and completed by executeBindings, has run.
 */
package com.cymeno.fitway.customer.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.annotation.RestrictTo;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import br.com.simplepass.loading_button_lib.customViews.CircularProgressButton;

import com.cymeno.fitway.mycfitness.R;
import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.CollapsingToolbarLayout;

public class MindfulnessBinding extends RelaxBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts includes = null;

    @Nullable
    private static final SparseIntArray viewIdMap;

    @NonNull
    private final CoordinatorLayout rootLayout;
    /**
     * Set to all bits at the start so a new binding reports a pending bind.
     */
    private long dirtyFlags = -1L;

    static {
        // Twelve ids take slots 1 to 12, and slot 0 is the root CoordinatorLayout, which gives the
        // size 13 passed to mapBindings.
        viewIdMap = new SparseIntArray();
        viewIdMap.put(R.id.app_bar_layout, 1);
        viewIdMap.put(R.id.collapsing_toolbar, 2);
        viewIdMap.put(R.id.test, 3);
        viewIdMap.put(R.id.img_relax_banner, 4);
        viewIdMap.put(R.id.mind_relax_header, 5);
        viewIdMap.put(R.id.toolbar, 6);
        viewIdMap.put(R.id.mindfulness_recycler_view, 7);
        viewIdMap.put(R.id.mindfulness_internet_not_connected, 8);
        viewIdMap.put(R.id.refresh_mindfulness, 9);
        viewIdMap.put(R.id.no_internet_connection, 10);
        viewIdMap.put(R.id.mindfulness_no_data_to_show, 11);
        viewIdMap.put(R.id.search_edit_text, 12);
    }

    public MindfulnessBinding(@NonNull androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 13, includes, viewIdMap));
    }

    /**
     * Casts follow the parent's parameter order. The app bar pieces (slots 1 and 2) come first,
     * then the banner image and texts, the list (7), the Group (10), the refresh button (9), the
     * search field (12), and the layouts (3 and 6). A cast that does not match the layout's view
     * class throws during construction.
     */
    private MindfulnessBinding(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
                , (AppBarLayout) bindings[1]
                , (CollapsingToolbarLayout) bindings[2]
                , (ImageView) bindings[4]
                , (TextView) bindings[5]
                , (TextView) bindings[8]
                , (TextView) bindings[11]
                , (RecyclerView) bindings[7]
                , (Group) bindings[10]
                , (CircularProgressButton) bindings[9]
                , (EditText) bindings[12]
                , (ConstraintLayout) bindings[3]
                , (Toolbar) bindings[6]
        );
        this.rootLayout = (CoordinatorLayout) bindings[0];
        // Clears the root's tag before setRootTag records this binding on the root.
        this.rootLayout.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @RestrictTo({RestrictTo.Scope.LIBRARY_GROUP})
    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @RestrictTo({RestrictTo.Scope.LIBRARY_GROUP})
    @Override
    public void invalidateAll() {
        synchronized (this) {
            // A single bit is enough because the only pending work is the empty initial pass.
            dirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Returns false since no observable object was registered.
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized (this) {
            // Resetting the flag completes the bind, so hasPendingBindings then returns false.
            dirtyFlags = 0x0L;
        }
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // The layout declares no variables, so every id is refused.
        return false;
    }
}
