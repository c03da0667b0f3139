/*
 * Holds direct references to the views of a layout with a bottom navigation bar, an extended
 * floating action button and a card. The references are handed over once by the constructor of a
 * concrete subclass. The fields are final, so they never change after construction.
 */
package com.cymeno.fitway.customer.binding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.bottomnavigation.BottomNavigationView;
import com.google.android.material.floatingactionbutton.ExtendedFloatingActionButton;

public abstract class BottomNavBinding extends ViewDataBinding {

    public final BottomNavigationView bottomNavigation;
    public final TextView titleText;
    public final FrameLayout frameLayout;
    public final ImageView imageView1;
    public final ImageView imageView2;
    public final ImageView imageView3;
    public final LinearLayout linearLayout1;
    public final LinearLayout linearLayout2;
    public final ConstraintLayout constraintLayout;
    public final ImageView imageView4;
    public final ExtendedFloatingActionButton fab;
    public final TextView textView2;
    public final CardView cardView;

    /**
     * A subclass must pass the views in exactly this parameter order. Several parameters share a
     * type (four ImageViews, two TextViews, two LinearLayouts), so swapping two of them still
     * compiles but attaches each field to the wrong view.
     */
    protected BottomNavBinding(Object bindingComponent, View view, int localFieldCount,
                               BottomNavigationView bottomNavigation, TextView titleText, FrameLayout frameLayout,
                               ImageView imageView1, ImageView imageView2, ImageView imageView3,
                               LinearLayout linearLayout1, LinearLayout linearLayout2, ConstraintLayout constraintLayout,
                               ImageView imageView4, ExtendedFloatingActionButton fab, TextView textView2,
                               CardView cardView) {
        // localFieldCount tells ViewDataBinding how many observable fields the subclass tracks.
        // The root view and the binding component go to the base class, not to a field here.
        super(bindingComponent, view, localFieldCount);
        this.bottomNavigation = bottomNavigation;
        this.titleText = titleText;
        this.frameLayout = frameLayout;
        this.imageView1 = imageView1;
        this.imageView2 = imageView2;
        this.imageView3 = imageView3;
        this.linearLayout1 = linearLayout1;
        this.linearLayout2 = linearLayout2;
        this.constraintLayout = constraintLayout;
        this.imageView4 = imageView4;
        this.fab = fab;
        this.textView2 = textView2;
        this.cardView = cardView;
    }
}
