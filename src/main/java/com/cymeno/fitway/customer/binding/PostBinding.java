/*
 * Fills the seven ChatInputBinding view fields from a layout with a LinearLayout root, and
 * evaluates no expressions. The fields include a RecyclerView, a Button, an EditText and a
 * CircleImageView. mapBindings places each id from the table into its slot of an eight-slot array.
 * The private constructor casts slots 1 to 7 into the base, clears the root's tag, and calls
 * invalidateAll. The only state is dirtyFlags, which executeBindings clears under the same lock
 * that hasPendingBindings reads it with.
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
 * Binding of the create_post_dialog layout: no bound expressions, every view mapped by id.
 */
public class PostBinding extends ChatInputBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts INCLUDES = null;
    @Nullable
    private static final SparseIntArray VIEW_ID_MAP;

    static {
        // Slots start at 1 because mapBindings reserves slot 0 for the root; the private
        // constructor reads them back in this same order.
        VIEW_ID_MAP = new SparseIntArray();
        VIEW_ID_MAP.put(R.id.container_layout, 1);
        VIEW_ID_MAP.put(R.id.avatar_image, 2);
        VIEW_ID_MAP.put(R.id.message_list, 3);
        VIEW_ID_MAP.put(R.id.name_text, 4);
        VIEW_ID_MAP.put(R.id.send_button, 5);
        VIEW_ID_MAP.put(R.id.message_input, 6);
        VIEW_ID_MAP.put(R.id.user_avatar, 7);
    }

    private long dirtyFlags = -1;

    public PostBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // 8 is the root plus seven ids; the slot array is built inside the this() argument so it
        // exists before super runs.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 8, INCLUDES, VIEW_ID_MAP));
    }

    private PostBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Each cast must match the real class of the view at that id: slot 5 must be a Button and
        // slot 6 an EditText, or construction throws ClassCastException.
        super(bindingComponent, root, 0
                , (android.widget.LinearLayout) bindings[1]
                , (android.widget.ImageView) bindings[2]
                , (androidx.recyclerview.widget.RecyclerView) bindings[3]
                , (android.widget.TextView) bindings[4]
                , (android.widget.Button) bindings[5]
                , (android.widget.EditText) bindings[6]
                , (de.hdodenhof.circleimageview.CircleImageView) bindings[7]
        );
        ((android.widget.LinearLayout) bindings[0]).setTag(null);
        setRootTag(root);
        // Sets dirtyFlags to 1 and queues the first rebind, which runs on a later frame.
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
            // No expressions exist, so resetting the flag is all a rebind does.
            dirtyFlags = 0;
        }
    }
}
