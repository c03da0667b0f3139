/*
 * Binds the shop home screen layout. It looks up twenty views by id, from the toolbar and cart
 * badge to the category, discount and product lists, the auto-scrolling pager and the empty and
 * no-location panels, and passes them to the superclass, which exposes them. No variables or
 * observable fields are declared, so binding work is limited to a single dirty flag that
 * invalidateAll sets and executeBindings clears.
 */
package com.cymeno.fitway.customer.binding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.ViewDataBinding;

import com.cymeno.fitway.mycfitness.R;

public class HomeShopBinding extends StoreHomeBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        // Slot numbers run from 1 to 20 in layout order. Slot 0 is the root ConstraintLayout, kept
        // in mboundView0.
        sViewsWithIds.put(R.id.toolbar, 1);
        sViewsWithIds.put(R.id.orders, 2);
        sViewsWithIds.put(R.id.cartButton, 3);
        sViewsWithIds.put(R.id.counterBackground, 4);
        sViewsWithIds.put(R.id.cart_badge, 5);
        sViewsWithIds.put(R.id.main_layout, 6);
        sViewsWithIds.put(R.id.address_option, 7);
        sViewsWithIds.put(R.id.location, 8);
        sViewsWithIds.put(R.id.rvCategory, 9);
        sViewsWithIds.put(R.id.viewPagerCardView, 10);
        sViewsWithIds.put(R.id.viewPager2, 11);
        sViewsWithIds.put(R.id.rvDiscount, 12);
        sViewsWithIds.put(R.id.rvProducts, 13);
        sViewsWithIds.put(R.id.no_data_found, 14);
        sViewsWithIds.put(R.id.address_option2, 15);
        sViewsWithIds.put(R.id.location2, 16);
        sViewsWithIds.put(R.id.progress_bar, 17);
        sViewsWithIds.put(R.id.no_location_found, 18);
        sViewsWithIds.put(R.id.add_address, 19);
        sViewsWithIds.put(R.id.location_on, 20);
    }
    /**
     * Starts at -1, with all bits set, so the binding counts as pending even before the
     * constructor's invalidateAll narrows the flag to 0x1.
     */
    private long mDirtyFlags = -1L;
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;

    public HomeShopBinding(androidx.databinding.DataBindingComponent bindingComponent, View root) {
        // 21 slots is the root plus twenty mapped ids, and this count must grow with the map.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 21, sIncludes, sViewsWithIds));
    }
    private HomeShopBinding(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The casts follow the superclass parameter order, which differs from slot order. The
        // first argument is slot 19 (add_address) as a Button, and slots 9, 12 and 13 arrive
        // together as the three RecyclerViews. A mismatched cast here throws ClassCastException
        // when the screen is inflated.
        super(bindingComponent, root, 0
            , (android.widget.Button) bindings[19]
            , (android.widget.LinearLayout) bindings[7]
            , (android.widget.LinearLayout) bindings[15]
            , (android.widget.TextView) bindings[5]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[3]
            , (android.widget.ImageView) bindings[4]
            , (android.widget.TextView) bindings[8]
            , (android.widget.TextView) bindings[16]
            , (android.widget.Button) bindings[20]
            , (androidx.core.widget.NestedScrollView) bindings[6]
            , (android.widget.LinearLayout) bindings[14]
            , (android.widget.LinearLayout) bindings[18]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[2]
            , (android.widget.LinearLayout) bindings[17]
            , (androidx.recyclerview.widget.RecyclerView) bindings[9]
            , (androidx.recyclerview.widget.RecyclerView) bindings[12]
            , (androidx.recyclerview.widget.RecyclerView) bindings[13]
            , (androidx.appcompat.widget.Toolbar) bindings[1]
            , (com.cymeno.fitway.customer.fragments.home.auto_scroll.AutoScrollViewPager) bindings[11]
            , (androidx.cardview.widget.CardView) bindings[10]
            );
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        // Clears the root's tag once the views have been mapped.
        this.mboundView0.setTag(null);
        setRootTag(root);
        invalidateAll();
    }
    @Override
    protected void executeBindings() {
        synchronized(this) {
                mDirtyFlags = 0;
        }
    }
    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
            return false;
        }
    }
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
        }
        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        return false;
    }
}
