/*
 * Holds the back button, list and two title views of a toolbar-plus-list layout as final fields. A
 * subclass fills them once through the protected constructor, after ViewDataBinding has taken the
 * root.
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
 * Toolbar, a heading and a list (attendance).
 */
public abstract class RecyclerToolbarBinding extends ViewDataBinding {
    @NonNull
    public final android.widget.ImageView backButton;
    @NonNull
    public final androidx.recyclerview.widget.RecyclerView list;
    @NonNull
    public final android.widget.TextView title;
    @NonNull
    public final android.widget.TextView toolbarTitle;

    /**
     * title and toolbarTitle are both TextView parameters side by side, so passing them in swapped
     * order compiles but exchanges the two texts.
     */
    protected RecyclerToolbarBinding(Object bindingComponent, View root, int localFieldCount
            , android.widget.ImageView backButton
            , androidx.recyclerview.widget.RecyclerView list
            , android.widget.TextView title
            , android.widget.TextView toolbarTitle
            ) {
        super(bindingComponent, root, localFieldCount);
        this.backButton = backButton;
        this.list = list;
        this.title = title;
        this.toolbarTitle = toolbarTitle;
    }
}
