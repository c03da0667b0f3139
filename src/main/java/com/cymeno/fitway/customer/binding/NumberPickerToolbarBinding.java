/*
 * Abstract holder for a screen with a Toolbar, five MaterialNumberPicker widgets, six text views,
 * five images, two ProgressBars and two ConstraintLayouts. The constructor hands the component,
 * root and field count to ViewDataBinding and keeps all 21 views as public final fields. It holds
 * no binding logic or inflate helper, so instances come only from a subclass.
 */
package com.cymeno.fitway.customer.binding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

public abstract class NumberPickerToolbarBinding extends ViewDataBinding {

    public final android.widget.ImageView icon;
    /**
     * numberPicker is the first of five pickers, and the others are named pickerSecond through
     * pickerFifth. Nothing here links a picker to any text or image field.
     */
    public final biz.kasual.materialnumberpicker.MaterialNumberPicker numberPicker;
    public final android.widget.TextView titleText;
    public final androidx.constraintlayout.widget.ConstraintLayout contentLayout;
    public final android.widget.TextView subtitleText;
    public final androidx.constraintlayout.widget.ConstraintLayout footerLayout;
    /**
     * progressBar and secondaryProgressBar share a type, so the order in which subclasses pass
     * them decides which bar each field names.
     */
    public final android.widget.ProgressBar progressBar;
    public final android.widget.ProgressBar secondaryProgressBar;
    public final android.widget.ImageView thumbnailImage;
    public final biz.kasual.materialnumberpicker.MaterialNumberPicker pickerSecond;
    public final android.widget.TextView valueText;
    public final android.widget.ImageView badgeImage;
    public final biz.kasual.materialnumberpicker.MaterialNumberPicker pickerThird;
    public final android.widget.TextView labelText;
    public final androidx.appcompat.widget.Toolbar toolbar;
    public final android.widget.ImageView actionIcon;
    public final biz.kasual.materialnumberpicker.MaterialNumberPicker pickerFourth;
    public final android.widget.TextView captionText;
    public final android.widget.ImageView markerImage;
    public final biz.kasual.materialnumberpicker.MaterialNumberPicker pickerFifth;
    public final android.widget.TextView hintText;
    /**
     * Parameter order follows the field declarations. With 21 views and many repeated types, a
     * subclass that shifts one argument still compiles. For instance, swapping pickerThird and
     * pickerFourth would make the pickerThird field refer to the fourth picker's view.
     */
    protected NumberPickerToolbarBinding(Object bindingComponent, View root, int localFieldCount
        , android.widget.ImageView icon
        , biz.kasual.materialnumberpicker.MaterialNumberPicker numberPicker
        , android.widget.TextView titleText
        , androidx.constraintlayout.widget.ConstraintLayout contentLayout
        , android.widget.TextView subtitleText
        , androidx.constraintlayout.widget.ConstraintLayout footerLayout
        , android.widget.ProgressBar progressBar
        , android.widget.ProgressBar secondaryProgressBar
        , android.widget.ImageView thumbnailImage
        , biz.kasual.materialnumberpicker.MaterialNumberPicker pickerSecond
        , android.widget.TextView valueText
        , android.widget.ImageView badgeImage
        , biz.kasual.materialnumberpicker.MaterialNumberPicker pickerThird
        , android.widget.TextView labelText
        , androidx.appcompat.widget.Toolbar toolbar
        , android.widget.ImageView actionIcon
        , biz.kasual.materialnumberpicker.MaterialNumberPicker pickerFourth
        , android.widget.TextView captionText
        , android.widget.ImageView markerImage
        , biz.kasual.materialnumberpicker.MaterialNumberPicker pickerFifth
        , android.widget.TextView hintText
    ) {
        // Java requires the super call to come first, so the fields below are still unset while
        // ViewDataBinding's constructor runs.
        super(bindingComponent, root, localFieldCount);
        this.icon = icon;
        this.numberPicker = numberPicker;
        this.titleText = titleText;
        this.contentLayout = contentLayout;
        this.subtitleText = subtitleText;
        this.footerLayout = footerLayout;
        this.progressBar = progressBar;
        this.secondaryProgressBar = secondaryProgressBar;
        this.thumbnailImage = thumbnailImage;
        this.pickerSecond = pickerSecond;
        this.valueText = valueText;
        this.badgeImage = badgeImage;
        this.pickerThird = pickerThird;
        this.labelText = labelText;
        this.toolbar = toolbar;
        this.actionIcon = actionIcon;
        this.pickerFourth = pickerFourth;
        this.captionText = captionText;
        this.markerImage = markerImage;
        this.pickerFifth = pickerFifth;
        this.hintText = hintText;
    }
}
