/*
 * Holds final references to a toolbar, a title text, a RecyclerView and their ConstraintLayout
 * container. A concrete subclass passes them in once through the constructor.
 */
package com.cymeno.fitway.customer.binding;

import android.view.View;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

public abstract class ToolbarListBinding extends ViewDataBinding {
    public final TextView titleText;
    public final RecyclerView recyclerView;
    public final Toolbar toolbar;
    public final ConstraintLayout layout;

    /**
     * Each parameter has its own type, so the compiler rejects a mis-ordered argument list. The
     * RecyclerView still needs an adapter from the code that uses this binding.
     */
    protected ToolbarListBinding(Object bindingComponent, View view, int localFieldCount,
                                 TextView titleText, RecyclerView recyclerView, Toolbar toolbar, ConstraintLayout layout) {
        super(bindingComponent, view, localFieldCount);
        this.titleText = titleText;
        this.recyclerView = recyclerView;
        this.toolbar = toolbar;
        this.layout = layout;
    }
}
