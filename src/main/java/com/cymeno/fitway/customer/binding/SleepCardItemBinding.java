/*
 * Abstract holder for the item_sleep_card layout with a single ProgressBar field. inflate builds
 * the layout through ViewDataBinding.inflateInternal and returns it cast to this type.
 */
package com.cymeno.fitway.customer.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.cymeno.fitway.mycfitness.R;

public abstract class SleepCardItemBinding extends ViewDataBinding {

    public final android.widget.ProgressBar progressBar;
    protected SleepCardItemBinding(Object bindingComponent, View root, int localFieldCount
        , android.widget.ProgressBar progressBar
    ) {
        super(bindingComponent, root, localFieldCount);
        this.progressBar = progressBar;
    }
    /**
     * Picks DataBindingUtil's default component, so callers need not pass one.
     */
    public static SleepCardItemBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static SleepCardItemBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot, Object bindingComponent) {
        // Differs from the three-argument overload only in taking the binding component
        // explicitly.
        return (SleepCardItemBinding) ViewDataBinding.inflateInternal(inflater, R.layout.item_sleep_card, root, attachToRoot, bindingComponent);
    }

}
