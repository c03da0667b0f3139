/*
 * Holds final references to the change-password screen's views, set once by a subclass
 * constructor. Unlike the other base bindings shown, these fields carry no NonNull annotation.
 */
package com.cymeno.fitway.customer.binding;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;

import androidx.appcompat.widget.Toolbar;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import br.com.simplepass.loading_button_lib.customViews.CircularProgressButton;

/**
 * Base binding of the change-password screen (activity_change_password): old, new and confirm
 * password inputs with their cards, the header image, the toolbar and the submit button.
 */
public abstract class ChangePasswordBinding extends ViewDataBinding {

    /**
     * Typed as the loading button library's CircularProgressButton, so that class's own methods
     * are available without a cast.
     */
    public final CircularProgressButton submitButton;
    public final ImageView headerImage;
    /**
     * The old, new and confirm inputs are all EditTexts. Their order in the constructor call
     * (confirm, then new, then old) is the only thing that keeps them apart.
     */
    public final EditText confirmPasswordInput;
    /**
     * nestedParent and parentLayout are both ConstraintLayouts and are likewise distinguished only
     * by position.
     */
    public final ConstraintLayout nestedParent;
    public final EditText newPasswordInput;
    public final CardView newPasswordCard;
    public final EditText oldPasswordInput;
    public final CardView oldPasswordCard;
    public final ConstraintLayout parentLayout;
    public final Toolbar toolbar;

    /**
     * Takes ten views after the standard three arguments, in the order the fields are declared.
     */
    protected ChangePasswordBinding(Object bindingComponent, View root, int localFieldCount,
                                    CircularProgressButton submitButton, ImageView headerImage, EditText confirmPasswordInput,
                                    ConstraintLayout nestedParent, EditText newPasswordInput, CardView newPasswordCard,
                                    EditText oldPasswordInput, CardView oldPasswordCard, ConstraintLayout parentLayout,
                                    Toolbar toolbar) {
        // The base class is initialised before any view field is assigned.
        super(bindingComponent, root, localFieldCount);
        this.submitButton = submitButton;
        this.headerImage = headerImage;
        this.confirmPasswordInput = confirmPasswordInput;
        this.nestedParent = nestedParent;
        this.newPasswordInput = newPasswordInput;
        this.newPasswordCard = newPasswordCard;
        this.oldPasswordInput = oldPasswordInput;
        this.oldPasswordCard = oldPasswordCard;
        this.parentLayout = parentLayout;
        this.toolbar = toolbar;
    }
}
