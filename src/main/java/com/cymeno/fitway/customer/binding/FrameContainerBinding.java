/*
 * Base binding that exposes one FrameLayout as container; a subclass supplies it through the
 * protected constructor, and no data is bound here.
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
 * A screen that is only a fragment container (clubs list screen).
 */
public abstract class FrameContainerBinding extends ViewDataBinding {
    @NonNull
    public final android.widget.FrameLayout container;

    protected FrameContainerBinding(Object bindingComponent, View root, int localFieldCount
            , android.widget.FrameLayout container
            ) {
        // Java requires the superclass call first; localFieldCount is forwarded unchanged.
        super(bindingComponent, root, localFieldCount);
        this.container = container;
    }
}
