package com.cymeno.fitway.customer.binding;

import android.view.View;
import android.widget.FrameLayout;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

/**
 * Base binding of a screen that hosts fragments in one FrameLayout under a ConstraintLayout root.
 */
public abstract class FrameContentBinding extends ViewDataBinding {

    public final FrameLayout fragmentContainer;
    public final ConstraintLayout rootLayout;

    protected FrameContentBinding(Object bindingComponent, View root, int localFieldCount,
                                  FrameLayout fragmentContainer, ConstraintLayout rootLayout) {
        super(bindingComponent, root, localFieldCount);
        this.fragmentContainer = fragmentContainer;
        this.rootLayout = rootLayout;
    }
}
