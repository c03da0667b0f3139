/*
 * Declares a screen binding that exposes eight views of one layout as public final fields: a
 * Toolbar, a title, two RecyclerViews, images and an empty-state message. A concrete subclass
 * gathers the views and passes them through the protected constructor, which stores each one once.
 * The static inflate and bind methods return an instance for that layout, using the library's
 * default binding component.
 */
package com.cymeno.fitway.customer.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.cymeno.fitway.mycfitness.R;

/**
 * Gym-hours slot booking: calendar strip, slot list and empty state; the screen and LiveSessionFragment share it.
 */
public abstract class GymSlotBookingBinding extends ViewDataBinding {
    @NonNull
    public final android.widget.ImageView actionImage;
    @NonNull
    public final android.widget.ImageView backButton;
    @NonNull
    public final android.widget.TextView noSlotsMessage;
    @NonNull
    public final android.widget.ImageView noSlotsView;
    @NonNull
    public final androidx.recyclerview.widget.RecyclerView slotRecycler;
    @NonNull
    public final androidx.recyclerview.widget.RecyclerView slotRecyclerView;
    @NonNull
    public final android.widget.TextView titleText;
    @NonNull
    public final androidx.appcompat.widget.Toolbar toolbar;

    /**
     * Called from a subclass with views already looked up; the superclass call must run first,
     * then each field is assigned once and never changes.
     */
    protected GymSlotBookingBinding(Object bindingComponent, View root, int localFieldCount
            , android.widget.ImageView actionImage
            , android.widget.ImageView backButton
            , android.widget.TextView noSlotsMessage
            , android.widget.ImageView noSlotsView
            , androidx.recyclerview.widget.RecyclerView slotRecycler
            , androidx.recyclerview.widget.RecyclerView slotRecyclerView
            , android.widget.TextView titleText
            , androidx.appcompat.widget.Toolbar toolbar
            ) {
        // localFieldCount is passed through to the runtime, which uses it to size its list of
        // observed fields.
        super(bindingComponent, root, localFieldCount);
        this.actionImage = actionImage;
        this.backButton = backButton;
        this.noSlotsMessage = noSlotsMessage;
        this.noSlotsView = noSlotsView;
        this.slotRecycler = slotRecycler;
        this.slotRecyclerView = slotRecyclerView;
        this.titleText = titleText;
        this.toolbar = toolbar;
    }

    @NonNull
    public static GymSlotBookingBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // Inflates activity_gym_slot_booking into root; attachToRoot decides whether the new views
        // are added to that parent.
        return ViewDataBinding.inflateInternal(inflater, R.layout.activity_gym_slot_booking, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static GymSlotBookingBinding inflate(@NonNull LayoutInflater inflater) {
        // With no parent and attachToRoot false, the returned root view is not attached to any
        // view group.
        return ViewDataBinding.inflateInternal(inflater, R.layout.activity_gym_slot_booking, null, false, DataBindingUtil.getDefaultComponent());
    }

    public static GymSlotBookingBinding bind(@NonNull View view) {
        // Looks up or creates the binding for a view inflated from activity_gym_slot_booking; the
        // cast assumes the binding returned for that layout is this type.
        return (GymSlotBookingBinding) ViewDataBinding.bind(DataBindingUtil.getDefaultComponent(), view, R.layout.activity_gym_slot_booking);
    }
}
