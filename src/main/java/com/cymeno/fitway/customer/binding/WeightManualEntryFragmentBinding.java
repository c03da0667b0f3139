/*
 * Holds the views of the manual weight entry fragment: a collapsing app bar with toolbar and
 * header image, a nested scroll area with three cards, two EditText inputs, texts and a progress
 * bar. inflate loads fragment_weight_manual_entry through the data binding library and returns the
 * concrete binding as this type. The class keeps no state other than the fields set once in the
 * constructor.
 */
package com.cymeno.fitway.customer.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.cardview.widget.CardView;
import androidx.core.widget.NestedScrollView;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.cymeno.fitway.mycfitness.R;
import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.CollapsingToolbarLayout;

public abstract class WeightManualEntryFragmentBinding extends ViewDataBinding {

    public final AppBarLayout appBar;

    public final EditText searchInput;

    public final CardView firstCard;

    public final CollapsingToolbarLayout collapsingToolbar;

    public final CardView secondCard;

    public final TextView titleText;

    public final TextView subtitleText;

    public final NestedScrollView scrollView;

    public final ImageView headerImage;

    public final TextView emptyText;

    public final ProgressBar progressBar;

    public final Toolbar toolbar;

    public final EditText inputField;

    public final CardView thirdCard;

    /**
     * Assigns 14 views in the order given. searchInput and inputField are both EditText, and the
     * three cards are all CardView, so a swapped argument still compiles.
     */
    protected WeightManualEntryFragmentBinding(Object _bindingComponent, View _root,
                                               int _localFieldCount, AppBarLayout appBar, EditText searchInput,
                                               CardView firstCard, CollapsingToolbarLayout collapsingToolbar,
                                               CardView secondCard, TextView titleText, TextView subtitleText,
                                               NestedScrollView scrollView, ImageView headerImage, TextView emptyText,
                                               ProgressBar progressBar, Toolbar toolbar, EditText inputField,
                                               CardView thirdCard) {
        super(_bindingComponent, _root, _localFieldCount);
        this.appBar = appBar;
        this.searchInput = searchInput;
        this.firstCard = firstCard;
        this.collapsingToolbar = collapsingToolbar;
        this.secondCard = secondCard;
        this.titleText = titleText;
        this.subtitleText = subtitleText;
        this.scrollView = scrollView;
        this.headerImage = headerImage;
        this.emptyText = emptyText;
        this.progressBar = progressBar;
        this.toolbar = toolbar;
        this.inputField = inputField;
        this.thirdCard = thirdCard;
    }

    /**
     * Forwards to the four-argument version with DataBindingUtil's default component, which may be
     * null if none was set.
     */
    public static WeightManualEntryFragmentBinding inflate(LayoutInflater inflater,
                                                           ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static WeightManualEntryFragmentBinding inflate(LayoutInflater inflater,
            ViewGroup root, boolean attachToRoot, Object component) {
        // The cast depends on fragment_weight_manual_entry being the data binding layout generated
        // for this type.
        return (WeightManualEntryFragmentBinding) ViewDataBinding.inflateInternal(inflater, R.layout.fragment_weight_manual_entry, root, attachToRoot, component);
    }
}
