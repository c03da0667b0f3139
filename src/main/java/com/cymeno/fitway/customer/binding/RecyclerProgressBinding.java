/*
 * Abstract holder that exposes a RecyclerView, a loading ProgressBar and a Toolbar as public final
 * fields, each set once by the constructor from views a subclass passes in.
 */
package com.cymeno.fitway.customer.binding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

public abstract class RecyclerProgressBinding extends ViewDataBinding {

    public final androidx.recyclerview.widget.RecyclerView recyclerView;
    public final android.widget.ProgressBar loadingBar;
    public final androidx.appcompat.widget.Toolbar toolbar;
    protected RecyclerProgressBinding(Object bindingComponent, View root, int localFieldCount
        , androidx.recyclerview.widget.RecyclerView recyclerView
        , android.widget.ProgressBar loadingBar
        , androidx.appcompat.widget.Toolbar toolbar
    ) {
        super(bindingComponent, root, localFieldCount);
        this.recyclerView = recyclerView;
        this.loadingBar = loadingBar;
        this.toolbar = toolbar;
    }
}
