/*
 * Abstract holder for a list row with a CheckBox, avatar and chevron images, a LinearLayout
 * container, and eight text views for name, email, date, type, count, status, price and note. The
 * constructor passes the root, component and field count to ViewDataBinding and keeps each view in
 * a public final field for callers to read and write.
 */
package com.cymeno.fitway.customer.binding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

public abstract class CheckableItemBinding extends ViewDataBinding {

    public final android.widget.TextView nameText;
    public final android.widget.TextView emailText;
    public final android.widget.CheckBox checkBox;
    public final android.widget.TextView dateText;
    public final android.widget.LinearLayout container;
    public final android.widget.ImageView avatarImage;
    public final android.widget.TextView typeText;
    public final android.widget.TextView countText;
    public final android.widget.TextView statusText;
    public final android.widget.TextView priceText;
    public final android.widget.TextView noteText;
    public final android.widget.ImageView chevronImage;
    /**
     * Eight of the twelve view parameters are TextViews, so the compiler cannot catch a subclass
     * that passes them in the wrong order. Each argument lands in the field at the same position.
     */
    protected CheckableItemBinding(Object bindingComponent, View root, int localFieldCount
        , android.widget.TextView nameText
        , android.widget.TextView emailText
        , android.widget.CheckBox checkBox
        , android.widget.TextView dateText
        , android.widget.LinearLayout container
        , android.widget.ImageView avatarImage
        , android.widget.TextView typeText
        , android.widget.TextView countText
        , android.widget.TextView statusText
        , android.widget.TextView priceText
        , android.widget.TextView noteText
        , android.widget.ImageView chevronImage
    ) {
        super(bindingComponent, root, localFieldCount);
        this.nameText = nameText;
        this.emailText = emailText;
        this.checkBox = checkBox;
        this.dateText = dateText;
        this.container = container;
        this.avatarImage = avatarImage;
        this.typeText = typeText;
        this.countText = countText;
        this.statusText = statusText;
        this.priceText = priceText;
        this.noteText = noteText;
        this.chevronImage = chevronImage;
    }

}
