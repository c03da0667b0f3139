/*
 * Abstract holder for a row with title and subtitle texts and a LinearLayout container, each
 * stored once as a public final field by the constructor.
 */
package com.cymeno.fitway.customer.binding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

public abstract class TextRowBinding extends ViewDataBinding {

    public final android.widget.TextView titleText;
    public final android.widget.LinearLayout container;
    public final android.widget.TextView subtitleText;
    /**
     * titleText and subtitleText share a type, so argument order alone decides which view each
     * field names.
     */
    protected TextRowBinding(Object bindingComponent, View root, int localFieldCount
        , android.widget.TextView titleText
        , android.widget.LinearLayout container
        , android.widget.TextView subtitleText
    ) {
        super(bindingComponent, root, localFieldCount);
        this.titleText = titleText;
        this.container = container;
        this.subtitleText = subtitleText;
    }

}
