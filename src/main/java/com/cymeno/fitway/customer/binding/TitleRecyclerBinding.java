/*
 * Holds final references to two RecyclerViews and three TextViews: a title, a subtitle and a
 * footer. A concrete subclass passes them in through the constructor.
 */
package com.cymeno.fitway.customer.binding;

import android.view.View;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

public abstract class TitleRecyclerBinding extends ViewDataBinding {

    public final RecyclerView recyclerView;
    public final TextView titleText;
    public final TextView subtitleText;
    public final RecyclerView secondRecyclerView;
    public final TextView footerText;

    /**
     * recyclerView and secondRecyclerView share a type, as do the three TextViews. Swapping
     * arguments of the same type compiles but binds each field to the wrong view, and neither list
     * gets an adapter here.
     */
    protected TitleRecyclerBinding(Object bindingComponent, View view, int localFieldCount,
                                   RecyclerView recyclerView, TextView titleText, TextView subtitleText,
                                   RecyclerView secondRecyclerView, TextView footerText) {
        super(bindingComponent, view, localFieldCount);
        this.recyclerView = recyclerView;
        this.titleText = titleText;
        this.subtitleText = subtitleText;
        this.secondRecyclerView = secondRecyclerView;
        this.footerText = footerText;
    }
}
