/*
 * Stores an image view, a RecyclerView and a toolbar in public final fields. A concrete subclass
 * sets these once through the protected constructor, after ViewDataBinding receives the root and
 * the count of observed fields.
 */
package com.cymeno.fitway.customer.binding;

import android.view.View;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.Toolbar;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

public abstract class RecyclerToolbarBinding3 extends ViewDataBinding {
    @NonNull
    public final ImageView imageView;
    @NonNull
    public final RecyclerView recyclerView;
    @NonNull
    public final Toolbar toolbar;
    /**
     * Each parameter has a distinct type, so passing them out of order is a compile error rather
     * than a wrong binding.
     */
    protected RecyclerToolbarBinding3(Object bindingComponent, View root, int localFieldCount
            , ImageView imageView
            , RecyclerView recyclerView
            , Toolbar toolbar
            ) {
        super(bindingComponent, root, localFieldCount);
        this.imageView = imageView;
        this.recyclerView = recyclerView;
        this.toolbar = toolbar;
    }
}
