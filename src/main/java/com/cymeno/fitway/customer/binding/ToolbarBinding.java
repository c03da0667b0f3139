/*
 * Keeps the back button, a FrameLayout and the Toolbar as final fields, which a subclass such as
 * ToolbarContainerBindingImpl fills once through the protected constructor.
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
 * Toolbar with a back button above a fragment container (group classes).
 */
public abstract class ToolbarBinding extends ViewDataBinding {
    @NonNull
    public final android.widget.ImageView backButton;
    @NonNull
    public final android.widget.FrameLayout fragmentContainer;
    @NonNull
    public final androidx.appcompat.widget.Toolbar toolbar;

    /**
     * Forwards the binding component, root and observed-field count to ViewDataBinding before
     * storing the three views; none of them is checked for null.
     */
    protected ToolbarBinding(Object bindingComponent, View root, int localFieldCount
            , android.widget.ImageView backButton
            , android.widget.FrameLayout fragmentContainer
            , androidx.appcompat.widget.Toolbar toolbar
            ) {
        super(bindingComponent, root, localFieldCount);
        this.backButton = backButton;
        this.fragmentContainer = fragmentContainer;
        this.toolbar = toolbar;
    }
}
