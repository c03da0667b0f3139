/*
 * Binds the user name entry screen to typed view references: a greeting, an input layout, the name
 * field and a next button. The public constructor collects them through one mapBindings pass over
 * five slots. The private constructor casts four of them into the parent constructor. The binding
 * cycle only flips a pending flag, because there is nothing to write into the views.
 */
package com.cymeno.fitway.customer.binding;

import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.cymeno.fitway.mycfitness.R;

public class UserNameEntryBinding extends EditButtonBinding {

    private static final ViewDataBinding.IncludedLayouts includes = null;
    /**
     * Slot 0 is reserved for the ConstraintLayout root, so the four ids take slots 1 to 4 and the
     * array length is 5.
     */
    private static final android.util.SparseIntArray viewIdMap = new android.util.SparseIntArray();

    static {
        viewIdMap.put(R.id.user_greeting, 1);
        viewIdMap.put(R.id.user_name_editext_layout, 2);
        viewIdMap.put(R.id.newName, 3);
        viewIdMap.put(R.id.next_button, 4);
    }

    private long dirtyFlags = -1L;

    // views
    private final ConstraintLayout rootLayout;

    public UserNameEntryBinding(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, includes, viewIdMap));
    }

    private UserNameEntryBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // For example, newName in slot 3 is passed first as an EditText, and next_button in slot 4
        // is passed as a MaterialButton. A layout declaring other types makes these casts throw
        // ClassCastException.
        super(bindingComponent, root, 0
                , (android.widget.EditText) bindings[3]
                , (com.google.android.material.button.MaterialButton) bindings[4]
                , (android.widget.TextView) bindings[1]
                , (android.widget.LinearLayout) bindings[2]
        );
        this.rootLayout = (ConstraintLayout) bindings[0];
        this.rootLayout.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    protected void executeBindings() {
        // No expressions exist to evaluate, so the method only marks the binding clean, which
        // makes hasPendingBindings return false.
        synchronized (this) {
            dirtyFlags = 0L;
        }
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
            if (dirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // No variables are declared in this binding, so none is accepted.
        return false;
    }
}
