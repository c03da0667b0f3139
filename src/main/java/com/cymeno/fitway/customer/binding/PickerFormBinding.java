/*
 * Holds non-null references to the 28 views of a profile form. These are a country code picker,
 * first and last name inputs, five number pickers each with its label, icons, two progress bars,
 * save and cancel texts and a toolbar. A subclass finds the views in the inflated tree and passes
 * them to the protected constructor in a fixed order. The constructor stores each one in a final
 * field, and screens then read and fill the form through those fields. No binding logic lives
 * here.
 */
package com.cymeno.fitway.customer.binding;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import biz.kasual.materialnumberpicker.MaterialNumberPicker;

import com.rilixtech.widget.countrycodepicker.CountryCodePicker;

public abstract class PickerFormBinding extends ViewDataBinding {
    @NonNull
    public final com.rilixtech.widget.countrycodepicker.CountryCodePicker countryCodePicker;
    @NonNull
    public final android.widget.ImageView backButton;
    @NonNull
    public final biz.kasual.materialnumberpicker.MaterialNumberPicker dayPicker;
    @NonNull
    public final android.widget.TextView titleText;
    @NonNull
    public final androidx.constraintlayout.widget.ConstraintLayout dayLayout;
    @NonNull
    public final android.widget.TextView dayLabel;
    @NonNull
    public final androidx.constraintlayout.widget.ConstraintLayout heightLayout;
    @NonNull
    public final android.widget.EditText firstNameInput;
    /**
     * All 28 views are matched by position alone. Nine are TextViews, five are ImageViews, five
     * are MaterialNumberPickers, two are EditTexts, two are ProgressBars and two are
     * ConstraintLayouts. Swapping two of the same type in a subclass call still compiles but puts
     * the wrong view in the field, so the order must match field for field.
     */
    protected PickerFormBinding(Object _bindingComponent, View _root, int _localFieldCount
        , CountryCodePicker countryCodePicker, ImageView backButton
        , MaterialNumberPicker dayPicker, TextView titleText, ConstraintLayout dayLayout
        , TextView dayLabel, ConstraintLayout heightLayout, EditText firstNameInput
        , EditText lastNameInput, LinearLayout formLayout, ProgressBar progressBar
        , TextView saveText, TextView cancelText, ProgressBar secondaryProgressBar
        , ImageView heightIcon, MaterialNumberPicker heightPicker, TextView heightLabel
        , ImageView weightIcon, MaterialNumberPicker weightPicker, TextView weightLabel
        , Toolbar toolbar, TextView genderLabel, ImageView genderIcon
        , MaterialNumberPicker agePicker, TextView ageLabel, ImageView ageIcon
        , MaterialNumberPicker goalPicker, TextView goalLabel) {
        // The superclass call must come first. Every final field is then assigned exactly once,
        // including the twenty declared after the constructor.
        super(_bindingComponent, _root, _localFieldCount);
        this.countryCodePicker = countryCodePicker;
        this.backButton = backButton;
        this.dayPicker = dayPicker;
        this.titleText = titleText;
        this.dayLayout = dayLayout;
        this.dayLabel = dayLabel;
        this.heightLayout = heightLayout;
        this.firstNameInput = firstNameInput;
        this.lastNameInput = lastNameInput;
        this.formLayout = formLayout;
        this.progressBar = progressBar;
        this.saveText = saveText;
        this.cancelText = cancelText;
        this.secondaryProgressBar = secondaryProgressBar;
        this.heightIcon = heightIcon;
        this.heightPicker = heightPicker;
        this.heightLabel = heightLabel;
        this.weightIcon = weightIcon;
        this.weightPicker = weightPicker;
        this.weightLabel = weightLabel;
        this.toolbar = toolbar;
        this.genderLabel = genderLabel;
        this.genderIcon = genderIcon;
        this.agePicker = agePicker;
        this.ageLabel = ageLabel;
        this.ageIcon = ageIcon;
        this.goalPicker = goalPicker;
        this.goalLabel = goalLabel;
    }
    /**
     * The fields from here down are still set in the constructor above. Java only requires a final
     * field to be assigned once in every constructor, not declared before it.
     */
    @NonNull
    public final android.widget.EditText lastNameInput;
    @NonNull
    public final android.widget.LinearLayout formLayout;
    /**
     * progressBar and secondaryProgressBar share a type and differ only by constructor position.
     */
    @NonNull
    public final android.widget.ProgressBar progressBar;
    @NonNull
    public final android.widget.TextView saveText;
    @NonNull
    public final android.widget.TextView cancelText;
    @NonNull
    public final android.widget.ProgressBar secondaryProgressBar;
    @NonNull
    public final android.widget.ImageView heightIcon;
    @NonNull
    public final biz.kasual.materialnumberpicker.MaterialNumberPicker heightPicker;
    @NonNull
    public final android.widget.TextView heightLabel;
    @NonNull
    public final android.widget.ImageView weightIcon;
    @NonNull
    public final biz.kasual.materialnumberpicker.MaterialNumberPicker weightPicker;
    @NonNull
    public final android.widget.TextView weightLabel;
    @NonNull
    public final androidx.appcompat.widget.Toolbar toolbar;
    @NonNull
    public final android.widget.TextView genderLabel;
    @NonNull
    public final android.widget.ImageView genderIcon;
    @NonNull
    public final biz.kasual.materialnumberpicker.MaterialNumberPicker agePicker;
    @NonNull
    public final android.widget.TextView ageLabel;
    @NonNull
    public final android.widget.ImageView ageIcon;
    @NonNull
    public final biz.kasual.materialnumberpicker.MaterialNumberPicker goalPicker;
    @NonNull
    public final android.widget.TextView goalLabel;
}
