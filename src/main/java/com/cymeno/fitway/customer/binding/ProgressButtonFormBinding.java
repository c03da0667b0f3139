/*
 * Holds non-null references to a form screen's title and subtitle texts, an item list, a
 * constraint Group, a toolbar and a circular progress button. A subclass passes the located views
 * to the protected constructor, which keeps each one in a final field for the screen to use
 * directly.
 */
package com.cymeno.fitway.customer.binding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.Group;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import br.com.simplepass.loading_button_lib.customViews.CircularProgressButton;

public abstract class ProgressButtonFormBinding extends ViewDataBinding {
    @NonNull
    public final android.widget.TextView titleText;
    @NonNull
    public final android.widget.TextView subtitleText;
    @NonNull
    public final androidx.recyclerview.widget.RecyclerView itemList;
    @NonNull
    public final androidx.constraintlayout.widget.Group contentGroup;
    @NonNull
    public final br.com.simplepass.loading_button_lib.customViews.CircularProgressButton submitButton;
    @NonNull
    public final androidx.appcompat.widget.Toolbar toolbar;
    /**
     * Arguments are matched by position, and titleText and subtitleText share a type, so swapping
     * them compiles but mislabels the fields. The superclass call comes first, then each view is
     * stored once.
     */
    protected ProgressButtonFormBinding(Object _bindingComponent, View _root, int _localFieldCount
        , TextView titleText, TextView subtitleText, RecyclerView itemList, Group contentGroup
        , CircularProgressButton submitButton, Toolbar toolbar) {
        super(_bindingComponent, _root, _localFieldCount);
        this.titleText = titleText;
        this.subtitleText = subtitleText;
        this.itemList = itemList;
        this.contentGroup = contentGroup;
        this.submitButton = submitButton;
        this.toolbar = toolbar;
    }
}
