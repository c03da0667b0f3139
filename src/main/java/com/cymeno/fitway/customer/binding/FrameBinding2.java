package com.cymeno.fitway.customer.binding;

import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

/**
 * Base binding of a screen that swaps its fragments in one FrameLayout (the exercise screen).
 */
public abstract class FrameBinding2 extends ViewDataBinding {
    @NonNull
    public final FrameLayout frameLayout;

    protected FrameBinding2(Object bindingComponent, View root, int localFieldCount, FrameLayout frameLayout) {
        super(bindingComponent, root, localFieldCount);
        this.frameLayout = frameLayout;
    }
}
