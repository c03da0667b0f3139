/*
 * Connects a layout rooted in a LinearLayout to the twelve view fields of
 * ActivityEditProfileBinding. mapBindings fills a 13-slot array, slot 0 being the root and slots 1
 * to 12 taken from sViewsWithIds. The private constructor casts every slot for the parent. The
 * root is kept in rootLayout3, and mDirtyFlags is the only state that changes: invalidateAll sets
 * it, executeBindings clears it and hasPendingBindings reads it, all under the instance lock.
 */
package com.cymeno.fitway.customer.binding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.cymeno.fitway.mycfitness.R;

public class FriendSearchBindingImpl extends ActivityEditProfileBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        // Ids do not reveal view types; the casts below do. For example, R.id.searchQueary at 8 is
        // cast to Button and R.id.search at 7 to EditText.
        sViewsWithIds.put(R.id.toolbar, 1);
        sViewsWithIds.put(R.id.toolbar_content, 2);
        sViewsWithIds.put(R.id.name_toolbar, 3);
        sViewsWithIds.put(R.id.searchBtn, 4);
        sViewsWithIds.put(R.id.note, 5);
        sViewsWithIds.put(R.id.searchUi, 6);
        sViewsWithIds.put(R.id.search, 7);
        sViewsWithIds.put(R.id.searchQueary, 8);
        sViewsWithIds.put(R.id.friend_recycler, 9);
        sViewsWithIds.put(R.id.noteLayout, 10);
        sViewsWithIds.put(R.id.noteEdit, 11);
        sViewsWithIds.put(R.id.addNote, 12);
    }
    // views
    @NonNull
    private final android.widget.LinearLayout rootLayout3;
    // pending-binding flags; all bits set until the first invalidateAll()
    private long mDirtyFlags = 0xffffffffffffffffL;
    
    public FriendSearchBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Thirteen slots: one for the root and one for each of the twelve ids.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 13, sIncludes, sViewsWithIds));
    }
    @Override
    protected void executeBindings() {
        synchronized(this) {
            this.mDirtyFlags = 0;
        }
    }
    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (this.mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // Every variableId is accepted and its value is ignored.
        boolean variableSet = true;

        return variableSet;
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            this.mDirtyFlags = 0x1L;
        }
        requestRebind();
    }
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }
    private FriendSearchBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root, @Nullable java.lang.Object[] bindings) {
        // Slot 12 is passed first, so argument order follows the parent constructor rather than
        // the slot numbers. Two EditText slots, 11 and 7, and two LinearLayout slots, 10 and 6,
        // could be swapped without a compile error.
        super(bindingComponent, root, 0
            , (android.widget.TextView) bindings[12]
            , (androidx.recyclerview.widget.RecyclerView) bindings[9]
            , (android.widget.TextView) bindings[3]
            , (android.widget.TextView) bindings[5]
            , (android.widget.EditText) bindings[11]
            , (android.widget.LinearLayout) bindings[10]
            , (android.widget.EditText) bindings[7]
            , (android.widget.TextView) bindings[4]
            , (android.widget.Button) bindings[8]
            , (android.widget.LinearLayout) bindings[6]
            , (androidx.appcompat.widget.Toolbar) bindings[1]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[2]
            );
        // bindings[0] is the root view itself. Its tag is cleared before setRootTag attaches this
        // binding.
        this.rootLayout3 = (android.widget.LinearLayout) bindings[0];
        this.rootLayout3.setTag(null);
        setRootTag(root);
        // Requests the first binding pass after every field is assigned.
        invalidateAll();
    }
}
