/*
 * Abstract holder for the fragment_on_demand layout: a Toolbar, a title text, a NestedScrollView,
 * a RecyclerView and two LinearLayouts. inflate builds the layout through
 * ViewDataBinding.inflateInternal and casts the result to this type. The constructor only stores
 * the six views.
 */
package com.cymeno.fitway.customer.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.cymeno.fitway.mycfitness.R;

public abstract class OnDemandFragmentBinding extends ViewDataBinding {

    public final android.widget.LinearLayout rootLayout;
    public final android.widget.LinearLayout contentLayout;
    public final android.widget.TextView titleText;
    public final androidx.core.widget.NestedScrollView scrollView;
    public final androidx.recyclerview.widget.RecyclerView listView;
    public final androidx.appcompat.widget.Toolbar toolbar;
    protected OnDemandFragmentBinding(Object bindingComponent, View root, int localFieldCount
        , android.widget.LinearLayout rootLayout
        , android.widget.LinearLayout contentLayout
        , android.widget.TextView titleText
        , androidx.core.widget.NestedScrollView scrollView
        , androidx.recyclerview.widget.RecyclerView listView
        , androidx.appcompat.widget.Toolbar toolbar
    ) {
        super(bindingComponent, root, localFieldCount);
        this.rootLayout = rootLayout;
        this.contentLayout = contentLayout;
        this.titleText = titleText;
        this.scrollView = scrollView;
        this.listView = listView;
        this.toolbar = toolbar;
    }
    /**
     * In a fragment's onCreateView, callers pass the container with attachToRoot false, because
     * the fragment manager attaches the returned root itself.
     */
    public static OnDemandFragmentBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static OnDemandFragmentBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot, Object bindingComponent) {
        // The cast throws ClassCastException if the binding returned for
        // R.layout.fragment_on_demand is not of this type.
        return (OnDemandFragmentBinding) ViewDataBinding.inflateInternal(inflater, R.layout.fragment_on_demand, root, attachToRoot, bindingComponent);
    }

}
