/*
 * Holds final references to a title text, a subtitle text and a LinearLayout. A concrete subclass
 * passes them in once through the constructor.
 */
package com.cymeno.fitway.customer.binding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

public abstract class ItemTitleBinding extends ViewDataBinding {
    public final TextView titleText;
    public final LinearLayout linearLayout;
    public final TextView subtitleText;

    /**
     * The two TextViews share a type, so passing them in swapped order compiles but sets titleText
     * and subtitleText to each other's views.
     */
    protected ItemTitleBinding(Object bindingComponent, View view, int localFieldCount,
                               TextView titleText, LinearLayout linearLayout, TextView subtitleText) {
        super(bindingComponent, view, localFieldCount);
        this.titleText = titleText;
        this.linearLayout = linearLayout;
        this.subtitleText = subtitleText;
    }
}
