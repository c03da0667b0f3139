/*
 * Binds a MaterialCardView item that shows a measurement: a value text, a name text, an indicator
 * image and a highlighter view. mapBindings fills a five-slot array with the root in slot 0 and
 * the four mapped views in slots 1 to 4. The private constructor passes slots 4, 3, 2 and 1, in
 * that reverse order, to WeightMeasureItemBinding. There are no variables or observed fields, so
 * the dirty flag only marks that a rebind is pending.
 */
package com.cymeno.fitway.customer.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.cymeno.fitway.mycfitness.R;
import com.google.android.material.card.MaterialCardView;

public class MeasureItemBinding extends WeightMeasureItemBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts INCLUDES = null;

    @Nullable
    private static final SparseIntArray VIEW_ID_MAP;
    static {
        VIEW_ID_MAP = new SparseIntArray();
        // The slot numbers here decide the casts below. For example, slot 1 is measure_value and
        // becomes a TextView, while slot 4 is measure_highlighter and becomes a plain View.
        VIEW_ID_MAP.put(R.id.measure_value, 1);
        VIEW_ID_MAP.put(R.id.measure_name, 2);
        VIEW_ID_MAP.put(R.id.measure_indicator, 3);
        VIEW_ID_MAP.put(R.id.measure_highlighter, 4);
    }
    private long dirtyFlags;
    // views
    @NonNull
    private final MaterialCardView rootCard;

    public MeasureItemBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // The array size 5 is one more than the highest slot in VIEW_ID_MAP, which leaves slot 0
        // free for the root.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, INCLUDES, VIEW_ID_MAP));
    }
    private MeasureItemBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
                , (View) bindings[4]
                , (ImageView) bindings[3]
                , (TextView) bindings[2]
                , (TextView) bindings[1]
                );
        // The all-ones mask is replaced with 0x1 by invalidateAll a few lines below.
        this.dirtyFlags = 0xffffffffffffffffL;

        this.rootCard = (MaterialCardView) bindings[0];
        // The root card is kept privately here. Its tag is cleared and then replaced by
        // setRootTag, so the binding can be recovered from the view.
        this.rootCard.setTag(null);

        setRootTag(root);
        invalidateAll();
    }
    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }
    @Override
    public void invalidateAll() {
        synchronized(this) {
            dirtyFlags = 0x1L;
        }
        requestRebind();
    }
    @Override
    protected void executeBindings() {
        synchronized(this) {
                // Clearing the flag is the whole rebind, because no expressions are bound to these
                // views.
                dirtyFlags = 0x0L;
        }
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // Every variable id is rejected with false because the layout declares none.
        return false;
    }
}
