/*
 * Exposes the views of a layout with six text views, two images, a linear layout and two Material
 * buttons as public final fields. A concrete subclass finds the views and hands them to the
 * protected constructor. The constructor assigns each view to its field in the order it receives
 * them.
 */
package com.cymeno.fitway.customer.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.button.MaterialButton;

public abstract class DualButtonBinding extends ViewDataBinding {
    @NonNull
    public final TextView text1;
    @NonNull
    public final TextView text2;
    @NonNull
    public final ImageView image;
    @NonNull
    public final TextView text3;
    @NonNull
    public final TextView text4;
    @NonNull
    public final MaterialButton button1;
    @NonNull
    public final TextView text5;
    @NonNull
    public final LinearLayout layout;
    @NonNull
    public final TextView text6;
    @NonNull
    public final MaterialButton button2;
    @NonNull
    public final ImageView image2;
    /**
     * Several parameters share a type: six TextViews, two ImageViews and two MaterialButtons. The
     * compiler therefore cannot catch a caller that passes them in a different order, and position
     * alone decides which field gets which view.
     */
    protected DualButtonBinding(Object bindingComponent, View root, int localFieldCount
            , TextView text1
            , TextView text2
            , ImageView image
            , TextView text3
            , TextView text4
            , MaterialButton button1
            , TextView text5
            , LinearLayout layout
            , TextView text6
            , MaterialButton button2
            , ImageView image2
            ) {
        // localFieldCount goes to ViewDataBinding, which uses it as the number of observable
        // fields this binding can watch.
        super(bindingComponent, root, localFieldCount);
        this.text1 = text1;
        this.text2 = text2;
        this.image = image;
        this.text3 = text3;
        this.text4 = text4;
        this.button1 = button1;
        this.text5 = text5;
        this.layout = layout;
        this.text6 = text6;
        this.button2 = button2;
        this.image2 = image2;
    }
}
