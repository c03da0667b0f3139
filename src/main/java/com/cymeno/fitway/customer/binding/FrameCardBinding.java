/*
 * Abstract holder that exposes a card's title and detail texts, a FrameLayout slot and the root
 * ConstraintLayout as public final fields, each set once by the constructor from views a subclass
 * supplies.
 */
package com.cymeno.fitway.customer.binding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

public abstract class FrameCardBinding extends ViewDataBinding {

    public final android.widget.TextView titleText;
    public final android.widget.FrameLayout frameLayout;
    public final androidx.constraintlayout.widget.ConstraintLayout rootLayout;
    public final android.widget.TextView detailText;
    /**
     * titleText and detailText share a type, so their order here decides which view each field
     * names.
     */
    protected FrameCardBinding(Object bindingComponent, View root, int localFieldCount
        , android.widget.TextView titleText
        , android.widget.FrameLayout frameLayout
        , androidx.constraintlayout.widget.ConstraintLayout rootLayout
        , android.widget.TextView detailText
    ) {
        super(bindingComponent, root, localFieldCount);
        this.titleText = titleText;
        this.frameLayout = frameLayout;
        this.rootLayout = rootLayout;
        this.detailText = detailText;
    }
}
