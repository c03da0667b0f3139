/*
 * Base binding that exposes one FrameLayout as frameLayout; the subclass finds it and passes it to
 * the protected constructor, which stores it for callers.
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
 * A screen that only hosts a fragment (wallet for non-members).
 */
public abstract class FrameWrapperBinding extends ViewDataBinding {
    @NonNull
    public final android.widget.FrameLayout frameLayout;

    /**
     * Only one view is taken, so localFieldCount is the only other value forwarded to the
     * superclass.
     */
    protected FrameWrapperBinding(Object bindingComponent, View root, int localFieldCount
            , android.widget.FrameLayout frameLayout
            ) {
        super(bindingComponent, root, localFieldCount);
        this.frameLayout = frameLayout;
    }
}
