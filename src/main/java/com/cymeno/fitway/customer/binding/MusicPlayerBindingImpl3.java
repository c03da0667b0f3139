/*
 * Hands seven views looked up by id, five ImageViews and two TextViews, to the ImageGridBinding
 * fields for a layout whose root is a LinearLayout. mapBindings builds the slot array from the id
 * table, and the private constructor passes slots 1 to 7 to the base. That constructor then clears
 * the root's tag, attaches the binding to the root and queues a first rebind. The rebind does
 * nothing but clear dirtyFlags, which hasPendingBindings reads under the same lock.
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
 * Binding of the notification_music layout: no bound expressions, every view mapped by id.
 */
public class MusicPlayerBindingImpl3 extends ImageGridBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts INCLUDES = null;
    @Nullable
    private static final SparseIntArray VIEW_ID_MAP;

    static {
        // The private constructor reads slots 1 to 7 in this same order, so icon_five lands in the
        // base's first parameter and label_two in its last.
        VIEW_ID_MAP = new SparseIntArray();
        VIEW_ID_MAP.put(R.id.icon_five, 1);
        VIEW_ID_MAP.put(R.id.icon_four, 2);
        VIEW_ID_MAP.put(R.id.icon_one, 3);
        VIEW_ID_MAP.put(R.id.icon_three, 4);
        VIEW_ID_MAP.put(R.id.icon_two, 5);
        VIEW_ID_MAP.put(R.id.label_one, 6);
        VIEW_ID_MAP.put(R.id.label_two, 7);
    }

    private long dirtyFlags = -1;

    public MusicPlayerBindingImpl3(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings walks the view tree from root and puts each view whose id is in the table at
        // that id's slot; 8 covers the root plus seven ids.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 8, INCLUDES, VIEW_ID_MAP));
    }

    private MusicPlayerBindingImpl3(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The root at slot 0 must be a LinearLayout for the cast after this call to succeed; the
        // root is used only to clear its tag.
        super(bindingComponent, root, 0
                , (android.widget.ImageView) bindings[1]
                , (android.widget.ImageView) bindings[2]
                , (android.widget.ImageView) bindings[3]
                , (android.widget.ImageView) bindings[4]
                , (android.widget.ImageView) bindings[5]
                , (android.widget.TextView) bindings[6]
                , (android.widget.TextView) bindings[7]
        );
        ((android.widget.LinearLayout) bindings[0]).setTag(null);
        setRootTag(root);
        // Leaves dirtyFlags at 1 and queues the first rebind.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            dirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            return dirtyFlags != 0;
        }
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        // The layout declares no variables.
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized (this) {
            // Nothing is bound, so clearing the flag is the whole pass.
            dirtyFlags = 0;
        }
    }
}
