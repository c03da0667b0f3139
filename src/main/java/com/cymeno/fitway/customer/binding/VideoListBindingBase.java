/*
 * Holds a video list screen's views as final public fields, set once by a subclass constructor;
 * the binding component, root and observed-field count go unchanged to ViewDataBinding.
 */
package com.cymeno.fitway.customer.binding;

import android.view.View;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.Toolbar;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

/**
 * Base binding of a video list screen: back image, toolbar and the list of videos.
 */
public abstract class VideoListBindingBase extends ViewDataBinding {
    @NonNull public final ImageView back;
    @NonNull public final Toolbar toolbar;
    @NonNull public final RecyclerView videosRecycler;

    protected VideoListBindingBase(Object bindingComponent, View root, int localFieldCount,
            ImageView back, Toolbar toolbar, RecyclerView videosRecycler) {
        // localFieldCount sizes the base class's table of observed fields, and is 0 when the
        // layout observes none.
        super(bindingComponent, root, localFieldCount);
        this.back = back;
        this.toolbar = toolbar;
        this.videosRecycler = videosRecycler;
    }
}
