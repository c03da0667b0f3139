/*
 * Holds final references to an ImageView, a RecyclerView and a toolbar. A concrete subclass passes
 * them in through the constructor.
 */
package com.cymeno.fitway.customer.binding;

import android.view.View;
import android.widget.ImageView;

import androidx.appcompat.widget.Toolbar;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

public abstract class ToolbarRecyclerBinding extends ViewDataBinding {
    public final ImageView imageView;
    public final RecyclerView recyclerView;
    public final androidx.appcompat.widget.Toolbar toolbar;

    /**
     * The three parameters have different types, so the compiler rejects a wrong order. The fields
     * are stored as given, with no null checks.
     */
    protected ToolbarRecyclerBinding(Object bindingComponent, View view, int localFieldCount,
                                     ImageView imageView, RecyclerView recyclerView, Toolbar toolbar) {
        super(bindingComponent, view, localFieldCount);
        this.imageView = imageView;
        this.recyclerView = recyclerView;
        this.toolbar = toolbar;
    }
}
