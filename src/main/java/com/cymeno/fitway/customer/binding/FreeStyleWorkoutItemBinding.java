/*
 * Abstract holder for the item_exercise_free_style_workout row: a CardView with an icon, title and
 * subtitle texts, a divider View and the root ConstraintLayout. Callers get an instance through
 * inflate, which asks ViewDataBinding.inflateInternal to build the layout and returns the result
 * cast to this type. The constructor only stores the views it is given.
 */
package com.cymeno.fitway.customer.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.cymeno.fitway.mycfitness.R;

public abstract class FreeStyleWorkoutItemBinding extends ViewDataBinding {
    public final android.view.View divider;
    public final androidx.constraintlayout.widget.ConstraintLayout rootLayout;
    public final android.widget.ImageView iconImage;
    public final androidx.cardview.widget.CardView cardView;
    public final android.widget.TextView titleText;
    public final android.widget.TextView subtitleText;
    protected FreeStyleWorkoutItemBinding(Object bindingComponent, View root, int localFieldCount
        , android.view.View divider
        , androidx.constraintlayout.widget.ConstraintLayout rootLayout
        , android.widget.ImageView iconImage
        , androidx.cardview.widget.CardView cardView
        , android.widget.TextView titleText
        , android.widget.TextView subtitleText
    ) {
        super(bindingComponent, root, localFieldCount);
        this.divider = divider;
        this.rootLayout = rootLayout;
        this.iconImage = iconImage;
        this.cardView = cardView;
        this.titleText = titleText;
        this.subtitleText = subtitleText;
    }
    /**
     * Uses DataBindingUtil's default component, so a component set globally is applied here
     * without the caller passing it.
     */
    public static FreeStyleWorkoutItemBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static FreeStyleWorkoutItemBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot, Object bindingComponent) {
        // With attachToRoot false, the parent only supplies layout params. With true, the inflated
        // row is added to root at once.
        return (FreeStyleWorkoutItemBinding) ViewDataBinding.inflateInternal(inflater, R.layout.item_exercise_free_style_workout, root, attachToRoot, bindingComponent);
    }

}
