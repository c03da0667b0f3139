/*
 * Keeps public final references to a toolbar, its title text, an action button and two images,
 * which a subclass fills once through the protected constructor.
 */
package com.cymeno.fitway.customer.binding;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.Toolbar;
import androidx.databinding.ViewDataBinding;

public abstract class ButtonToolbarBinding extends ViewDataBinding {
    @NonNull
    public final ImageView image1;
    @NonNull
    public final ImageView image2;
    @NonNull
    public final Button actionButton;
    @NonNull
    public final TextView titleText;
    @NonNull
    public final Toolbar toolbar;

    protected ButtonToolbarBinding(Object bindingComponent, View root, int localFieldCount
            , ImageView image1
            , ImageView image2
            , Button actionButton
            , TextView titleText
            , Toolbar toolbar
            ) {
        super(bindingComponent, root, localFieldCount);
        this.image1 = image1;
        this.image2 = image2;
        this.actionButton = actionButton;
        this.titleText = titleText;
        this.toolbar = toolbar;
    }
}
