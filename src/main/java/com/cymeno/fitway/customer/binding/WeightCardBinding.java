/*
 * Holds the eleven views of a weight record card, including frames, layouts, text values, a
 * divider and a status icon. It also inflates item_weight_card to create one. The inflate
 * overloads return the binding, and its protected constructor fills the final fields. Adapters or
 * screens then read and update the card through those fields without searching the view tree.
 */
package com.cymeno.fitway.customer.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.cymeno.fitway.mycfitness.R;

public abstract class WeightCardBinding extends ViewDataBinding {
    @NonNull
    public final android.widget.FrameLayout cardFrame;
    @NonNull
    public final androidx.constraintlayout.widget.ConstraintLayout cardLayout;
    @NonNull
    public final android.widget.LinearLayout contentLayout;
    @NonNull
    public final android.widget.FrameLayout chartFrame;
    @NonNull
    public final android.widget.TextView weightValue;
    @NonNull
    public final android.widget.TextView dateText;
    @NonNull
    public final android.widget.TextView unitText;
    /**
     * Five parameters are TextViews and two are FrameLayouts, matched only by position, so the
     * argument order must stay fixed. noteText, divider, goalText and statusIcon are declared
     * below but assigned here, once each.
     */
    protected WeightCardBinding(Object _bindingComponent, View _root, int _localFieldCount
        , FrameLayout cardFrame, ConstraintLayout cardLayout, LinearLayout contentLayout
        , FrameLayout chartFrame, TextView weightValue, TextView dateText, TextView unitText
        , TextView noteText, View divider, TextView goalText, ImageView statusIcon) {
        super(_bindingComponent, _root, _localFieldCount);
        this.cardFrame = cardFrame;
        this.cardLayout = cardLayout;
        this.contentLayout = contentLayout;
        this.chartFrame = chartFrame;
        this.weightValue = weightValue;
        this.dateText = dateText;
        this.unitText = unitText;
        this.noteText = noteText;
        this.divider = divider;
        this.goalText = goalText;
        this.statusIcon = statusIcon;
    }
    @NonNull
    public final android.widget.TextView noteText;
    /**
     * Typed as a plain View, so only View methods are reachable through this field.
     */
    @NonNull
    public final android.view.View divider;
    @NonNull
    public final android.widget.TextView goalText;
    @NonNull
    public final android.widget.ImageView statusIcon;
    /**
     * Uses DataBindingUtil's default component and forwards to the overload below. root may be
     * null; with attachToRoot false, the card is returned unattached.
     */
    @NonNull
    public static WeightCardBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    /**
     * Deprecated variant with an explicit component. It inflates item_weight_card through
     * inflateInternal and returns the binding for it.
     */
    @NonNull
    @Deprecated
    public static WeightCardBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object bindingComponent) {
        return ViewDataBinding.inflateInternal(inflater, R.layout.item_weight_card, root, attachToRoot, bindingComponent);
    }
}
