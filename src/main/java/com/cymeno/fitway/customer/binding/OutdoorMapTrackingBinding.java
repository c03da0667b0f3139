/*
 * Abstract binding base that holds the status TextView and offers a static inflate for the outdoor
 * map tracking layout. A subclass supplies the TextView through the protected constructor, and
 * inflate creates the concrete binding using the default DataBindingComponent.
 */
package com.cymeno.fitway.customer.binding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import com.cymeno.fitway.mycfitness.R;

/**
 * Base binding of the outdoor route map page: the map fragment and a status text over it.
 */
public abstract class OutdoorMapTrackingBinding extends ViewDataBinding {
    @NonNull public final TextView statusText;

    protected OutdoorMapTrackingBinding(Object bindingComponent, View root, int localFieldCount, TextView statusText) {
        super(bindingComponent, root, localFieldCount);
        this.statusText = statusText;
    }

    public static OutdoorMapTrackingBinding inflate(@NonNull LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        // inflateInternal inflates the layout into root, attaching it only when attachToRoot is
        // true, and returns the binding that the data binding mapper creates for that layout id.
        return ViewDataBinding.inflateInternal(inflater, R.layout.fragment_exercise_outdoor_map_tracking, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
}
