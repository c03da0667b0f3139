/*
 * Abstract holder for a screen with header, message and empty-state texts, two RecyclerViews, two
 * constraint Groups and a CircularProgressButton submit button. Its constructor only stores the
 * views that a concrete subclass hands in. No inflate helper is declared here, so instances come
 * from a subclass or from DataBindingUtil.
 */
package com.cymeno.fitway.customer.binding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

public abstract class ButtonGroupBinding extends ViewDataBinding {

    public final androidx.constraintlayout.widget.Group group;
    public final android.widget.TextView headerText;
    public final android.widget.TextView emptyText;
    public final android.widget.TextView messageText;
    public final androidx.recyclerview.widget.RecyclerView listView;
    public final androidx.constraintlayout.widget.Group emptyGroup;
    public final br.com.simplepass.loading_button_lib.customViews.CircularProgressButton submitButton;
    public final androidx.recyclerview.widget.RecyclerView secondList;
    /**
     * Every field is final, so each reference stays fixed for the binding's lifetime. A null
     * passed in stays null and only fails when a caller first uses that view.
     */
    protected ButtonGroupBinding(Object bindingComponent, View root, int localFieldCount
        , androidx.constraintlayout.widget.Group group
        , android.widget.TextView headerText
        , android.widget.TextView emptyText
        , android.widget.TextView messageText
        , androidx.recyclerview.widget.RecyclerView listView
        , androidx.constraintlayout.widget.Group emptyGroup
        , br.com.simplepass.loading_button_lib.customViews.CircularProgressButton submitButton
        , androidx.recyclerview.widget.RecyclerView secondList
    ) {
        super(bindingComponent, root, localFieldCount);
        this.group = group;
        this.headerText = headerText;
        this.emptyText = emptyText;
        this.messageText = messageText;
        this.listView = listView;
        this.emptyGroup = emptyGroup;
        this.submitButton = submitButton;
        this.secondList = secondList;
    }

}
