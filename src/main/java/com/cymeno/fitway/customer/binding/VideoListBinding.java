/*
 * Binds the video list screen's toolbar, back button and `RecyclerView` into typed fields. A
 * three-entry id table lets `mapBindings` fill a four-slot array, with the root `LinearLayout` in
 * slot 0. After wiring, the constructor tags the root and requests a binding pass, which only
 * resets the dirty flag.
 */
package com.cymeno.fitway.customer.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.appcompat.widget.Toolbar;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.cymeno.fitway.mycfitness.R;

public class VideoListBinding extends VideoListBindingBase {

    private static final ViewDataBinding.IncludedLayouts includes = null;
    /**
     * Three ids in slots 1 to 3, with slot 0 for the root.
     */
    private static final SparseIntArray viewIds;

    /**
     * -1 keeps `hasPendingBindings` true until the first pass clears it.
     */
    private long dirtyFlags = -1L;
    private final LinearLayout rootLayout;

    static {
        viewIds = new SparseIntArray();
        viewIds.put(R.id.toolbar, 1);
        viewIds.put(R.id.back, 2);
        viewIds.put(R.id.video_recycler, 3);
    }

    public VideoListBinding(DataBindingComponent bindingComponent, View root) {
        // Four slots: the three ids plus the root.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, includes, viewIds));
    }

    @Override
    protected void executeBindings() {
        synchronized (this) {
            // With no expressions, executing a pass only zeroes the flag.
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
            // Marks a pass as needed, then asks for it to run.
            dirtyFlags = 1L;
        }
        requestRebind();
    }

    private VideoListBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
                , (ImageView) bindings[2]
                , (Toolbar) bindings[1]
                , (RecyclerView) bindings[3]
        );
        // Slot 0 is the root. Its tag is cleared and the binding is attached to it by
        // `setRootTag`.
        this.rootLayout = (LinearLayout) bindings[0];
        this.rootLayout.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable sources exist, so this always answers false.
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // No variables are declared, so any id is rejected.
        return false;
    }
}
