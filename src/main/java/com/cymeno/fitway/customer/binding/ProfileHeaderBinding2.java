/*
 * Holds non-null references to a profile header's views: a banner image, a round profile image, a
 * check box and five text labels. A subclass locates them in the inflated tree and passes them to
 * the protected constructor, which stores them in final fields for callers to read.
 */
package com.cymeno.fitway.customer.binding;

import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

import de.hdodenhof.circleimageview.CircleImageView;

public abstract class ProfileHeaderBinding2 extends ViewDataBinding {
    @NonNull
    public final android.widget.ImageView bannerImage;
    @NonNull
    public final android.widget.CheckBox checkBox;
    @NonNull
    public final android.widget.TextView joinText;
    @NonNull
    public final android.widget.TextView levelText;
    @NonNull
    public final de.hdodenhof.circleimageview.CircleImageView profileImage;
    @NonNull
    public final android.widget.TextView progressInfo;
    @NonNull
    public final android.widget.TextView progressInfoText;
    @NonNull
    public final android.widget.TextView progressText;
    /**
     * Six of the eight parameters are TextViews, so the order of arguments alone decides which
     * label goes into which field. The superclass call comes first, and then each final field is
     * assigned once.
     */
    protected ProfileHeaderBinding2(Object _bindingComponent, View _root, int _localFieldCount
        , ImageView bannerImage, CheckBox checkBox, TextView joinText, TextView levelText
        , CircleImageView profileImage, TextView progressInfo, TextView progressInfoText
        , TextView progressText) {
        super(_bindingComponent, _root, _localFieldCount);
        this.bannerImage = bannerImage;
        this.checkBox = checkBox;
        this.joinText = joinText;
        this.levelText = levelText;
        this.profileImage = profileImage;
        this.progressInfo = progressInfo;
        this.progressInfoText = progressInfoText;
        this.progressText = progressText;
    }
}
