/*
 * Abstract holder for a MaterialCardView row with a ConstraintLayout content area, four images
 * (icon, status, arrow, photo) and eight texts for title, subtitle, date, time, amount, label,
 * value and footer. The constructor forwards the component, root and field count to
 * ViewDataBinding and stores each view once in a public final field. No inflate helper or binding
 * logic lives here.
 */
package com.cymeno.fitway.customer.binding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

public abstract class MaterialCardItemBinding extends ViewDataBinding {

    public final android.widget.ImageView iconImage;
    public final android.widget.TextView titleText;
    public final android.widget.TextView subtitleText;
    public final android.widget.TextView dateText;
    public final android.widget.ImageView statusImage;
    public final android.widget.TextView timeText;
    public final android.widget.TextView amountText;
    public final android.widget.ImageView arrowImage;
    public final android.widget.TextView labelText;
    public final android.widget.TextView valueText;
    public final com.google.android.material.card.MaterialCardView cardView;
    public final android.widget.ImageView photoImage;
    public final android.widget.TextView footerText;
    public final androidx.constraintlayout.widget.ConstraintLayout contentLayout;
    /**
     * Twelve of the fourteen view parameters are TextViews or ImageViews, so argument order alone
     * ties each field to its view. For example, passing photoImage before arrowImage would
     * compile, yet arrowImage would then name the photo view.
     */
    protected MaterialCardItemBinding(Object bindingComponent, View root, int localFieldCount
        , android.widget.ImageView iconImage
        , android.widget.TextView titleText
        , android.widget.TextView subtitleText
        , android.widget.TextView dateText
        , android.widget.ImageView statusImage
        , android.widget.TextView timeText
        , android.widget.TextView amountText
        , android.widget.ImageView arrowImage
        , android.widget.TextView labelText
        , android.widget.TextView valueText
        , com.google.android.material.card.MaterialCardView cardView
        , android.widget.ImageView photoImage
        , android.widget.TextView footerText
        , androidx.constraintlayout.widget.ConstraintLayout contentLayout
    ) {
        super(bindingComponent, root, localFieldCount);
        this.iconImage = iconImage;
        this.titleText = titleText;
        this.subtitleText = subtitleText;
        this.dateText = dateText;
        this.statusImage = statusImage;
        this.timeText = timeText;
        this.amountText = amountText;
        this.arrowImage = arrowImage;
        this.labelText = labelText;
        this.valueText = valueText;
        this.cardView = cardView;
        this.photoImage = photoImage;
        this.footerText = footerText;
        this.contentLayout = contentLayout;
    }

}
