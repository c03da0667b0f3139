/*
 * Gives the product detail screen typed access to its toolbar, cart badge, image pager, lists,
 * price texts and buttons. There is no data binding logic. A static id-to-slot table drives
 * `mapBindings` to fill an 18-slot array from the inflated views. The private constructor casts
 * those slots into the base class and triggers the first pass. The dirty flag is set by
 * `invalidateAll` and cleared by `executeBindings`.
 */
package com.cymeno.fitway.customer.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager2.widget.ViewPager2;

import com.cymeno.fitway.mycfitness.R;
import com.tbuonomo.viewpagerdotsindicator.SpringDotsIndicator;

public class ProductDetailBinding extends ProductDetailBindingBase {

    /**
     * Null means this layout pulls in no included layouts for `mapBindings` to resolve.
     */
    private static final ViewDataBinding.IncludedLayouts includes = null;
    /**
     * Slot numbers 1 to 17 for each view id, with slot 0 left for the root `LinearLayout`.
     */
    private static final SparseIntArray viewIds;

    private final LinearLayout rootLayout;

    /**
     * All bits set, so a pass counts as pending until `executeBindings` first runs.
     */
    private long dirtyFlags = -1L;

    static {
        // Slots must agree with the casts below. For example `R.id.buy_now` is put at 16, and
        // `bindings[16]` is cast to `Button`.
        viewIds = new SparseIntArray();
        viewIds.put(R.id.toolbar, 1);
        viewIds.put(R.id.back, 2);
        viewIds.put(R.id.cart, 3);
        viewIds.put(R.id.counterBackground, 4);
        viewIds.put(R.id.cart_badge, 5);
        viewIds.put(R.id.name, 6);
        viewIds.put(R.id.viewPager2, 7);
        viewIds.put(R.id.dots_indicator, 8);
        viewIds.put(R.id.colorRecy, 9);
        viewIds.put(R.id.itemTypeList, 10);
        viewIds.put(R.id.price, 11);
        viewIds.put(R.id.priceDisc, 12);
        viewIds.put(R.id.stockTxt, 13);
        viewIds.put(R.id.brandTxt, 14);
        viewIds.put(R.id.desc, 15);
        viewIds.put(R.id.buy_now, 16);
        viewIds.put(R.id.cartButton, 17);
    }

    public ProductDetailBinding(DataBindingComponent bindingComponent, View root) {
        // 18 slots: 17 ids plus the root.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 18, includes, viewIds));
    }

    @Override
    protected void executeBindings() {
        synchronized (this) {
            // Nothing to bind, so a pass just resets the flag to zero.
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
            // Value 1 makes `hasPendingBindings` true until the requested rebind runs.
            dirtyFlags = 1L;
        }
        requestRebind();
    }

    private ProductDetailBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
                , (ImageView) bindings[2]
                , (TextView) bindings[14]
                , (Button) bindings[16]
                , (ConstraintLayout) bindings[3]
                , (TextView) bindings[5]
                , (Button) bindings[17]
                , (RecyclerView) bindings[9]
                , (ImageView) bindings[4]
                , (TextView) bindings[15]
                , (SpringDotsIndicator) bindings[8]
                , (RecyclerView) bindings[10]
                , (TextView) bindings[6]
                , (TextView) bindings[11]
                , (TextView) bindings[12]
                , (TextView) bindings[13]
                , (Toolbar) bindings[1]
                , (ViewPager2) bindings[7]
        );
        // The root sits in slot 0. Its tag is nulled before the binding is stored on it through
        // `setRootTag`.
        this.rootLayout = (LinearLayout) bindings[0];
        this.rootLayout.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Returns false because no observable objects back any view.
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // False for any variable id, since the layout takes no variables.
        return false;
    }
}
