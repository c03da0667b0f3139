/*
 * Declares the wallet screen's views as final public fields, so callers reach them without
 * lookups. A subclass supplies the views once, through the protected constructor, after finding
 * them by id. The binding component, root and observed-field count go unchanged to
 * ViewDataBinding.
 */
package com.cymeno.fitway.customer.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

/**
 * Wallet screen: balance, currency, expiry status, family members and spend history.
 */
public abstract class WalletBinding extends ViewDataBinding {
    @NonNull
    public final android.widget.ImageView back;
    @NonNull
    public final android.widget.TextView balance;
    @NonNull
    public final android.widget.Button convertButton;
    @NonNull
    public final android.widget.TextView currency;
    @NonNull
    public final androidx.recyclerview.widget.RecyclerView familyRecycler;
    @NonNull
    public final android.widget.Button rechargeButton;
    @NonNull
    public final android.widget.TextView status;
    @NonNull
    public final androidx.recyclerview.widget.RecyclerView walletRecycler;

    /**
     * The parameter order must match what the subclass passes. The two Buttons, the two
     * RecyclerViews and the three TextViews share types, so a swap would still compile but would
     * bind the wrong view.
     */
    protected WalletBinding(Object bindingComponent, View root, int localFieldCount
            , android.widget.ImageView back
            , android.widget.TextView balance
            , android.widget.Button convertButton
            , android.widget.TextView currency
            , androidx.recyclerview.widget.RecyclerView familyRecycler
            , android.widget.Button rechargeButton
            , android.widget.TextView status
            , androidx.recyclerview.widget.RecyclerView walletRecycler
            ) {
        // The base constructor stores the root and component before any view field is set.
        super(bindingComponent, root, localFieldCount);
        this.back = back;
        this.balance = balance;
        this.convertButton = convertButton;
        this.currency = currency;
        this.familyRecycler = familyRecycler;
        this.rechargeButton = rechargeButton;
        this.status = status;
        this.walletRecycler = walletRecycler;
    }
}
