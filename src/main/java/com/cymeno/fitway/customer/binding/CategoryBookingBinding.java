/*
 * Holds final references to the store screen's cart badge, cart button and category list. The
 * subclass constructor assigns them once, passing its array slots 1 to 3 in the parameter order.
 */
package com.cymeno.fitway.customer.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

/**
 * Store screen: category strip and the cart button with its badge.
 */
public abstract class CategoryBookingBinding extends ViewDataBinding {
    @NonNull
    public final android.widget.TextView cartBadge;
    /**
     * Typed as a plain View, so only View methods such as click listeners and visibility are
     * available without a cast.
     */
    @NonNull
    public final android.view.View cartButton;
    @NonNull
    public final androidx.recyclerview.widget.RecyclerView categoryRecycler;

    /**
     * The parameter order is badge, button, list; each has a different type, so a swapped call
     * does not compile.
     */
    protected CategoryBookingBinding(Object bindingComponent, View root, int localFieldCount
            , android.widget.TextView cartBadge
            , android.view.View cartButton
            , androidx.recyclerview.widget.RecyclerView categoryRecycler
            ) {
        super(bindingComponent, root, localFieldCount);
        this.cartBadge = cartBadge;
        this.cartButton = cartButton;
        this.categoryRecycler = categoryRecycler;
    }
}
