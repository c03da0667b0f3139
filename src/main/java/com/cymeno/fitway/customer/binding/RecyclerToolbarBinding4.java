/*
 * Keeps the toolbar, back button, title texts, RecyclerView, footer and a LinearLayout container
 * as final fields, set once by a subclass through the protected constructor. The class itself
 * shows, hides or fills none of these views, so switching between the list and the container is
 * not handled here.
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
 * Bills screen: three tabs (gym, PT and diet bills), the bill list and an empty-state container.
 */
public abstract class RecyclerToolbarBinding4 extends ViewDataBinding {
    @NonNull
    public final android.widget.ImageView backButton;
    @NonNull
    public final android.widget.TextView title;
    @NonNull
    public final androidx.recyclerview.widget.RecyclerView recycler;
    @NonNull
    public final android.widget.TextView footer;
    @NonNull
    public final android.widget.LinearLayout container;
    @NonNull
    public final android.widget.TextView subtitle;
    @NonNull
    public final androidx.appcompat.widget.Toolbar toolbar;
    @NonNull
    public final android.widget.TextView toolbarTitle;

    /**
     * Four of the eight view parameters are TextView (title, footer, subtitle, toolbarTitle), so a
     * subclass that passes them in another order still compiles but wires texts to the wrong
     * views.
     */
    protected RecyclerToolbarBinding4(Object bindingComponent, View root, int localFieldCount
            , android.widget.ImageView backButton
            , android.widget.TextView title
            , androidx.recyclerview.widget.RecyclerView recycler
            , android.widget.TextView footer
            , android.widget.LinearLayout container
            , android.widget.TextView subtitle
            , androidx.appcompat.widget.Toolbar toolbar
            , android.widget.TextView toolbarTitle
            ) {
        super(bindingComponent, root, localFieldCount);
        this.backButton = backButton;
        this.title = title;
        this.recycler = recycler;
        this.footer = footer;
        this.container = container;
        this.subtitle = subtitle;
        this.toolbar = toolbar;
        this.toolbarTitle = toolbarTitle;
    }
}
