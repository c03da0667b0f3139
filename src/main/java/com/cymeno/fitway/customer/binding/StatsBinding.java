/*
 * Holds final references to the views of a statistics layout: linear and frame layouts, one
 * ConstraintLayout, text views and several image views. A concrete subclass provides them once
 * through the constructor. The class holds no data and has no binding methods of its own.
 */
package com.cymeno.fitway.customer.binding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

public abstract class StatsBinding extends ViewDataBinding {
    public final LinearLayout linearLayout1;
    public final TextView textView1;
    public final ImageView imageView1;
    public final ImageView imageView2;
    public final TextView textView2;
    public final LinearLayout linearLayout2;
    public final LinearLayout linearLayout3;
    /**
     * The two FrameLayouts are separate containers; content added to one does not appear in the
     * other.
     */
    public final FrameLayout frameLayout1;
    public final ImageView imageView3;
    public final FrameLayout frameLayout2;
    public final ConstraintLayout constraintLayout;
    public final ImageView imageView4;
    public final ImageView imageView5;
    public final ImageView imageView6;

    /**
     * Arguments are stored in declaration order. Six ImageViews, three LinearLayouts, two
     * TextViews and two FrameLayouts share types, so a subclass that swaps two of them still
     * compiles but sets each field to the other's view.
     */
    protected StatsBinding(Object bindingComponent, View view, int localFieldCount,
                           LinearLayout linearLayout1, TextView textView1, ImageView imageView1, ImageView imageView2,
                           TextView textView2, LinearLayout linearLayout2, LinearLayout linearLayout3,
                           FrameLayout frameLayout1, ImageView imageView3, FrameLayout frameLayout2,
                           ConstraintLayout constraintLayout, ImageView imageView4, ImageView imageView5,
                           ImageView imageView6) {
        // The base class receives the binding component, root view and local field count before
        // any view field is stored.
        super(bindingComponent, view, localFieldCount);
        this.linearLayout1 = linearLayout1;
        this.textView1 = textView1;
        this.imageView1 = imageView1;
        this.imageView2 = imageView2;
        this.textView2 = textView2;
        this.linearLayout2 = linearLayout2;
        this.linearLayout3 = linearLayout3;
        this.frameLayout1 = frameLayout1;
        this.imageView3 = imageView3;
        this.frameLayout2 = frameLayout2;
        this.constraintLayout = constraintLayout;
        this.imageView4 = imageView4;
        this.imageView5 = imageView5;
        this.imageView6 = imageView6;
    }
}
