/*
 * Holds the four views of one weight metric card, a colour bar and label, value and unit texts.
 * inflate creates it from item_weight_single_metric_card through the data binding library.
 */
package com.cymeno.fitway.customer.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.cymeno.fitway.mycfitness.R;

public abstract class WeightSingleMetricCardBinding extends ViewDataBinding {

    public final View colorBar;

    public final TextView labelText;

    public final TextView valueText;

    public final TextView unitText;

    protected WeightSingleMetricCardBinding(Object _bindingComponent, View _root,
                                            int _localFieldCount, View colorBar, TextView labelText, TextView valueText, TextView unitText) {
        super(_bindingComponent, _root, _localFieldCount);
        this.colorBar = colorBar;
        this.labelText = labelText;
        this.valueText = valueText;
        this.unitText = unitText;
    }

    /**
     * Uses DataBindingUtil's default component, which may be null.
     */
    public static WeightSingleMetricCardBinding inflate(LayoutInflater inflater,
                                                        ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static WeightSingleMetricCardBinding inflate(LayoutInflater inflater,
            ViewGroup root, boolean attachToRoot, Object component) {
        // The cast holds only while the layout's generated binding extends this type.
        return (WeightSingleMetricCardBinding) ViewDataBinding.inflateInternal(inflater, R.layout.item_weight_single_metric_card, root, attachToRoot, component);
    }
}
