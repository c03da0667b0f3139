/*
 * Maps a chat screen layout onto the eight view fields of ChatBaseBinding. mapBindings fills a
 * nine-slot array using the static id table, with the root LinearLayout in slot 0, and the private
 * constructor casts each slot into the parent's parameters. Dirty-flag handling matches the other
 * bindings here: the flags start fully set, invalidateAll sets one bit and schedules a rebind, and
 * executeBindings clears them. No variables are bound.
 */
package com.cymeno.fitway.customer.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.cymeno.fitway.mycfitness.R;

public class ChatBinding extends ChatBaseBinding  {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;

    /**
     * Slots 1 to 8 follow the order of the puts. The private constructor must read the same
     * indices.
     */
    private static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.toolbar, 1);
        sViewsWithIds.put(R.id.back, 2);
        sViewsWithIds.put(R.id.toolbarText, 3);
        sViewsWithIds.put(R.id.recyclerView, 4);
        sViewsWithIds.put(R.id.editText, 5);
        sViewsWithIds.put(R.id.attachment, 6);
        sViewsWithIds.put(R.id.addBtn, 7);
        sViewsWithIds.put(R.id.fab_img, 8);
    }


    private final LinearLayout mRootLayout;
    private long mDirtyFlags = -1L;
    public ChatBinding(DataBindingComponent bindingComponent, View view) {
        // 9 is the eight mapped ids plus the root in slot 0.
        this(bindingComponent, view, mapBindings(bindingComponent, view, 9, sIncludes, sViewsWithIds));
    }
    private ChatBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The parent takes views in its own parameter order. For example, addBtn from slot 7 comes
        // first and is cast to RelativeLayout, so that view must be a RelativeLayout in the
        // layout.
        super(bindingComponent, root, 0
            , (android.widget.RelativeLayout) bindings[7]
            , (android.widget.ImageView) bindings[6]
            , (android.widget.ImageView) bindings[2]
            , (android.widget.EditText) bindings[5]
            , (android.widget.ImageView) bindings[8]
            , (androidx.recyclerview.widget.RecyclerView) bindings[4]
            , (androidx.appcompat.widget.Toolbar) bindings[1]
            , (android.widget.TextView) bindings[3]
            );
        // Throws ClassCastException if the layout's root is not a LinearLayout.
        this.mRootLayout = (android.widget.LinearLayout) bindings[0];
        this.mRootLayout.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
                // Resets the flags so hasPendingBindings returns false until the next
                // invalidateAll.
                mDirtyFlags = 0L;
        }
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x1L;
        }
        // Schedules executeBindings rather than running it now. Until then, the flag stays set.
        requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object variable, int fieldId) {
        return false;
    }

  @Override
  public boolean setVariable(int variableId, Object variable) {
    return false;
  }
}
