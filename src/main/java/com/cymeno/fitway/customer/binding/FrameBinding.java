/*
 * Base binding for a layout whose only id-tagged view is a FrameLayout; the subclass passes that
 * view in, and this class has no inflate method of its own.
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
 * A screen that is only a fragment container (club member screen).
 */
public abstract class FrameBinding extends ViewDataBinding {
    @NonNull
    public final android.widget.FrameLayout frame;

    /**
     * frame is stored once here and never reassigned.
     */
    protected FrameBinding(Object bindingComponent, View root, int localFieldCount
            , android.widget.FrameLayout frame
            ) {
        super(bindingComponent, root, localFieldCount);
        this.frame = frame;
    }
}
