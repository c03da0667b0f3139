/*
 * Keeps a content view, a RecyclerView and a title TextView as final fields that a subclass fills
 * once through the protected constructor.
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
 * Product list screen: title, cart area and the product list.
 */
public abstract class RecyclerToolbarBinding2 extends ViewDataBinding {
    /**
     * Typed as plain View, so callers get only View methods through this field and must cast to
     * reach any layout-specific API; like the other fields it is assigned only after the
     * superclass call.
     */
    @NonNull
    public final android.view.View contentLayout;
    @NonNull
    public final androidx.recyclerview.widget.RecyclerView recyclerView;
    @NonNull
    public final android.widget.TextView titleText;

    protected RecyclerToolbarBinding2(Object bindingComponent, View root, int localFieldCount
            , android.view.View contentLayout
            , androidx.recyclerview.widget.RecyclerView recyclerView
            , android.widget.TextView titleText
            ) {
        super(bindingComponent, root, localFieldCount);
        this.contentLayout = contentLayout;
        this.recyclerView = recyclerView;
        this.titleText = titleText;
    }
}
