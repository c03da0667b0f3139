/*
 * Holds the views of a toolbar screen with back and share icons, a barcode image and a name
 * button, located once through mapBindings. No data is bound, so executeBindings only clears the
 * single dirty bit that invalidateAll sets.
 */
package com.cymeno.fitway.customer.binding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

public class BarcodeBinding extends ButtonToolbarBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        // Ids map to slots 1 to 5; the root takes slot 0, so mapBindings needs a size of 6.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(com.cymeno.fitway.mycfitness.R.id.toolbar, 1);
        sViewsWithIds.put(com.cymeno.fitway.mycfitness.R.id.back, 2);
        sViewsWithIds.put(com.cymeno.fitway.mycfitness.R.id.ivBarcode, 3);
        sViewsWithIds.put(com.cymeno.fitway.mycfitness.R.id.name, 4);
        sViewsWithIds.put(com.cymeno.fitway.mycfitness.R.id.share, 5);
    }

    /**
     * Starts fully set; after that it is 1 while a rebind is pending and 0 once executeBindings
     * has run.
     */
    private long mDirtyFlags = -1L;

    @NonNull
    private final ConstraintLayout mRoot;

    public BarcodeBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
    }

    @Override
    protected void executeBindings() {
        // With no variables bound, clearing the bit is all that is needed for hasPendingBindings
        // to report false.
        synchronized (this) {
            mDirtyFlags = 0L;
        }
    }

    @Override
    public boolean hasPendingBindings() {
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

    private BarcodeBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root, @NonNull Object[] bindings) {
        // The 0 means no observable slots. The casts follow the parent constructor's parameter
        // order, for example bindings[4], the name view, is passed as a Button.
        super(bindingComponent, root, 0,
                (android.widget.ImageView) bindings[2]
                , (android.widget.ImageView) bindings[3]
                , (android.widget.Button) bindings[4]
                , (android.widget.TextView) bindings[5]
                , (androidx.appcompat.widget.Toolbar) bindings[1]
                );
        this.mRoot = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.mRoot.setTag(null);
        setRootTag(root);
        // Sets the pending bit so that hasPendingBindings stays true until the first
        // executeBindings.
        invalidateAll();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

  @Override
  public boolean setVariable(int variableId, Object variable) {
    // Rejects every variable id, because this layout declares none.
    return false;
  }
}
