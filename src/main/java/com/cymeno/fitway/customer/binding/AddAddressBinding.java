/*
 * Exposes the address form's views as final public fields, set once by the protected constructor
 * from the subclass that inflates the layout.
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
 * Add-address form: flat, street, area, city, state, country, pin code and phone, with a submit button.
 */
public abstract class AddAddressBinding extends ViewDataBinding {
    @NonNull
    public final android.widget.TextView submitButton;
    @NonNull
    public final android.widget.EditText addressLine3;
    @NonNull
    public final android.widget.ImageView backButton;
    @NonNull
    public final android.widget.EditText city;
    @NonNull
    public final android.widget.EditText country;
    @NonNull
    public final android.widget.EditText addressLine1;
    @NonNull
    public final android.widget.EditText contactNo;
    @NonNull
    public final android.widget.EditText pinCode;
    @NonNull
    public final android.widget.EditText state;
    @NonNull
    public final android.widget.EditText addressLine2;
    @NonNull
    public final androidx.appcompat.widget.Toolbar toolbar;

    /**
     * The parameter order does not follow the form: addressLine3 comes second and addressLine1
     * sixth. Eight of the parameters are EditTexts, so passing two of them in swapped order would
     * compile and bind the wrong fields.
     */
    protected AddAddressBinding(Object bindingComponent, View root, int localFieldCount
            , android.widget.TextView submitButton
            , android.widget.EditText addressLine3
            , android.widget.ImageView backButton
            , android.widget.EditText city
            , android.widget.EditText country
            , android.widget.EditText addressLine1
            , android.widget.EditText contactNo
            , android.widget.EditText pinCode
            , android.widget.EditText state
            , android.widget.EditText addressLine2
            , androidx.appcompat.widget.Toolbar toolbar
            ) {
        // The superclass is set up first; after that each field is assigned exactly once.
        super(bindingComponent, root, localFieldCount);
        this.submitButton = submitButton;
        this.addressLine3 = addressLine3;
        this.backButton = backButton;
        this.city = city;
        this.country = country;
        this.addressLine1 = addressLine1;
        this.contactNo = contactNo;
        this.pinCode = pinCode;
        this.state = state;
        this.addressLine2 = addressLine2;
        this.toolbar = toolbar;
    }
}
