/*
 * Holds six image views and one text view of its layout as final public fields. They are set once
 * by the protected constructor, which passes the binding component, root and local field count on
 * to ViewDataBinding.
 */
package com.cymeno.fitway.customer.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

/**
 * Base binding for the mirror control screen (activity_mirror_control): the program image and
 * name, and the play/pause, next, previous and close controls that MirrorControlActivity drives.
 */
public abstract class BlurGoalBinding extends ViewDataBinding {
    @NonNull
    public final ImageView checkImage;
    @NonNull
    public final ImageView iconImage;
    @NonNull
    public final ImageView imageBottom;
    @NonNull
    public final ImageView imageRight;
    @NonNull
    public final ImageView imageTop;
    @NonNull
    public final ImageView previousButton;
    @NonNull
    public final TextView textThree;

    /**
     * All six ImageView parameters share one type, so their order must match the subclass's call
     * exactly, or the wrong image views are bound.
     */
    protected BlurGoalBinding(Object bindingComponent, View root, int localFieldCount,
            ImageView checkImage, ImageView iconImage, ImageView imageBottom, ImageView imageRight,
            ImageView imageTop, ImageView previousButton, TextView textThree) {
        // The superclass is set up before any view field is assigned.
        super(bindingComponent, root, localFieldCount);
        this.checkImage = checkImage;
        this.iconImage = iconImage;
        this.imageBottom = imageBottom;
        this.imageRight = imageRight;
        this.imageTop = imageTop;
        this.previousButton = previousButton;
        this.textThree = textThree;
    }
}
